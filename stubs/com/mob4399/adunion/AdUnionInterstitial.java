package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/**
 * Stand-in for the AdUnion interstitial: loads when created, shows as a green placeholder over
 * the activity.
 */
public class AdUnionInterstitial extends StandInAd {
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String adId, OnAuInterstitialAdListener listener) {
        super(activity, adId, Color.rgb(0, 150, 0));
        this.listener = listener;
        load();
    }

    public void show() {
        showOverActivity(null);
    }

    @Override
    void onLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    void onFailed(String message) {
        listener.onInterstitialLoadFailed(message);
    }

    @Override
    void onClicked() {
        listener.onInterstitialClicked();
    }

    @Override
    void onClosed() {
        listener.onInterstitialClosed();
    }
}
