package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Stand-in for the AdUnion splash ad: an orange placeholder in the given container that dismisses
 * itself after a countdown, or at once with its Skip control.
 */
public class AdUnionSplash {
    static final long COUNTDOWN_MS = 3000;

    public void loadSplashAd(Activity activity, final ViewGroup container, String adId, final OnAuSplashAdListener listener) {
        new StandInAd(activity, adId, Color.rgb(255, 140, 0)) {
            @Override
            void onLoaded() {
                container.addView(placeholder("Skip"));
                listener.onSplashExposure();
                MAIN.postDelayed(this::close, COUNTDOWN_MS);
            }

            @Override
            void onFailed(String message) {
                listener.onSplashLoadFailed(message);
            }

            @Override
            void onClicked() {
                listener.onSplashClicked();
            }

            @Override
            void onClosed() {
                listener.onSplashDismissed();
            }
        }.load();
    }
}
