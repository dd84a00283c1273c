package com.mob4399.adunion.listener;

/** Stand-in for the AdUnion SDK's full-screen video listener. */
public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String error);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean completed);
}
