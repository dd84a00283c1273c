package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

/**
 * Stand-in for the AdUnion native ad: loads when created and hands the listener a grey
 * placeholder of the given size (in dp); its exposure is reported when it is attached to a window.
 */
public class AdUnionNative {

    public AdUnionNative(Activity activity, String adId, final NativeAdSize size, final AuNativeAdListener listener) {
        new StandInAd(activity, adId, Color.GRAY) {
            @Override
            void onLoaded() {
                View shown = placeholder("Close");
                shown.setLayoutParams(new ViewGroup.LayoutParams(dp(size.width), dp(size.height)));
                shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        listener.onNativeAdExposure();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onNativeAdLoaded(shown);
            }

            // Sizes of 0 and below are the layout constants MATCH_PARENT and WRAP_CONTENT.
            private int dp(int value) {
                return value > 0 ? Math.round(value * activity.getResources().getDisplayMetrics().density) : value;
            }

            @Override
            void onFailed(String message) {
                listener.onNativeAdError(message);
            }

            @Override
            void onClicked() {
                listener.onNativeAdClicked();
            }

            @Override
            void onClosed() {
                listener.onNativeAdClosed();
            }
        }.load();
    }
}
