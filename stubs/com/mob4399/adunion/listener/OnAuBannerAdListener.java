package com.mob4399.adunion.listener;

import android.view.View;

/** Stand-in for the AdUnion SDK's banner listener. */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerView);

    void onBannerFailed(String error);

    void onBannerClicked();

    void onBannerClosed();
}
