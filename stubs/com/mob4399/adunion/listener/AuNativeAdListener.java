package com.mob4399.adunion.listener;

import android.view.View;

/** Stand-in for the AdUnion SDK's native ad listener. */
public interface AuNativeAdListener {
    void onNativeAdLoaded(View adView);

    void onNativeAdError(String message);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
