package com.mob4399.adunion;

import android.content.Context;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

/**
 * Stand-in for the AdUnion SDK's entry: init answers on the main looper, failing with a message
 * when the app id is empty.
 */
public final class AdUnionSDK {
    private AdUnionSDK() {
    }

    public static void init(Context context, final AdUnionParams params, final OnAuInitListener listener) {
        StandInAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(params.appId)) {
                listener.onFailed("app id is empty");
            } else {
                listener.onSucceed();
            }
        });
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
