package com.mob4399.adunion.listener;

/** Stand-in for the AdUnion SDK's interstitial listener. */
public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String error);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
