package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the 4399 AdUnion SDK, not the real one: what its ads share. A load is answered on
 * the main looper, an empty ad id failing with a message. A shown ad is a solid placeholder view:
 * a tap on it is a click, and its close control closes it.
 */
abstract class StandInAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long PLAY_MS = 3000;

    final Activity activity;
    private final String adId;
    private final int color;
    /** The placeholder while it is shown. */
    View view;
    /** Loaded and not shown yet. */
    boolean ready;

    StandInAd(Activity activity, String adId, int color) {
        this.activity = activity;
        this.adId = adId;
        this.color = color;
    }

    abstract void onLoaded();

    abstract void onFailed(String message);

    abstract void onClicked();

    abstract void onClosed();

    void load() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                onFailed("ad id is empty");
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    View placeholder(String closeWord) {
        FrameLayout shown = new FrameLayout(activity);
        shown.setBackgroundColor(color);
        shown.setOnClickListener(v -> onClicked());
        Button close = new Button(activity);
        close.setText(closeWord);
        close.setOnClickListener(v -> close());
        shown.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view = shown;
        return shown;
    }

    /** Shows the placeholder over the activity; a video (completed not null) ends after PLAY_MS. */
    void showOverActivity(Runnable completed) {
        ready = false;
        View shown = placeholder("Close");
        ((ViewGroup) activity.getWindow().getDecorView()).addView(shown);
        if (completed != null) {
            MAIN.postDelayed(() -> {
                if (view == shown) {
                    completed.run();
                    close();
                }
            }, PLAY_MS);
        }
    }

    /** Takes the placeholder away and reports the close, once. */
    void close() {
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        onClosed();
    }
}
