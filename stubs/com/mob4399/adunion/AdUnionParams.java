package com.mob4399.adunion;

/**
 * Stand-in for the AdUnion init parameters: the app id. The debug flag is taken and not used.
 */
public final class AdUnionParams {
    final String appId;

    private AdUnionParams(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private final String appId;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(appId);
        }
    }
}
