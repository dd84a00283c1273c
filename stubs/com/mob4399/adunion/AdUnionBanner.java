package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/**
 * Stand-in for the AdUnion banner: a blue placeholder handed to the listener to place.
 */
public class AdUnionBanner extends StandInAd {
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String adId, OnAuBannerAdListener listener) {
        super(activity, adId, Color.BLUE);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void onLoaded() {
        listener.onBannerLoaded(placeholder("Close"));
    }

    @Override
    void onFailed(String message) {
        listener.onBannerFailed(message);
    }

    @Override
    void onClicked() {
        listener.onBannerClicked();
    }

    @Override
    void onClosed() {
        listener.onBannerClosed();
    }
}
