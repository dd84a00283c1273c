package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Stand-in for the AdUnion reward video: loads when created; shown, a purple placeholder plays
 * for PLAY_MS, then completes and closes.
 */
public class AdUnionRewardVideo extends StandInAd {
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String adId, OnAuRewardVideoAdListener listener) {
        super(activity, adId, Color.rgb(128, 0, 128));
        this.listener = listener;
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        showOverActivity(listener::onVideoAdComplete);
        listener.onVideoAdShow();
    }

    @Override
    void onLoaded() {
        listener.onVideoAdLoaded();
    }

    @Override
    void onFailed(String message) {
        listener.onVideoAdFailed(message);
    }

    @Override
    void onClicked() {
        listener.onVideoAdClicked();
    }

    @Override
    void onClosed() {
        listener.onVideoAdClosed();
    }
}
