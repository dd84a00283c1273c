package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * Stand-in for the AdUnion full-screen video: loads when created; shown, a red placeholder plays
 * for PLAY_MS, then completes and closes. The orientation is not used.
 */
public class AdUnionFullScreenVideo extends StandInAd {
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String adId, int orientation, OnAuFullScreenVideoAdListener listener) {
        super(activity, adId, Color.rgb(180, 0, 0));
        this.listener = listener;
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        showOverActivity(() -> listener.onVideoAdComplete(true));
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
        listener.onAdVideoBarClick();
    }

    @Override
    void onClosed() {
        listener.onVideoAdClosed();
    }
}
