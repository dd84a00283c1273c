package com.mob4399.adunion.listener;

/** Stand-in for the AdUnion SDK's splash listener. */
public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String error);

    void onSplashClicked();
}
