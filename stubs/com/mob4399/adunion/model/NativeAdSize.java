package com.mob4399.adunion.model;

/**
 * Stand-in for the AdUnion native ad size, in dp; MATCH_PARENT (-1) and WRAP_CONTENT (-2) too.
 */
public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
