package com.pritatec.sdk.control;

/**
 * One configured event: the type that picks the handler method, the ad id and an optional layout.
 */
public class Option {
    private String type;
    private String ad_id;
    private String layout;

    public String getType() {
        return type;
    }

    public String getAdId() {
        return ad_id;
    }

    public String getLayout() {
        return layout;
    }
}
