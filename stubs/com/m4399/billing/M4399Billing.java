package com.m4399.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the 4399 SDK's billing service, not the real one: it takes no payment, so it
 * answers every purchase unpaid, on the main looper.
 */
public final class M4399Billing {
    public interface Listener {
        void onResult(boolean paid);
    }

    private M4399Billing() {
    }

    public static void purchase(Activity activity, String gameKey, String point, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false));
    }
}
