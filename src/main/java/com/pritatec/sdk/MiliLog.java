package com.pritatec.sdk;

import android.util.Log;

/**
 * The framework's log: a format and its arguments, written to Android's log under one tag.
 */
public final class MiliLog {
    public static final String TAG = "MiliLog";

    private MiliLog() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    // A message given without arguments is logged as it is, so a '%' in it is kept.
    private static String format(String format, Object[] args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
