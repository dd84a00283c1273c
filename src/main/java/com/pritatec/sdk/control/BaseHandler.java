package com.pritatec.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;

/**
 * What a channel's ad handler does for the framework. MiliControl creates the handler that the
 * config names, hands it the activity and calls the method of each event's type.
 */
public abstract class BaseHandler {
    private Activity activity;
    private ViewGroup adBannerView;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The framework's banner container, made once at the bottom of the activity's content view. */
    protected ViewGroup getAdBannerView() {
        if (adBannerView == null) {
            adBannerView = new FrameLayout(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(adBannerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return adBannerView;
    }

    public abstract String[] getCheckPermissions();

    public abstract void initOnSplash(Action1<Boolean> callback);

    public abstract void eventAdSplash(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void eventAdIngameSplash(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void eventAdBanner(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void destroyAdBanner();

    public abstract void eventAdInsert(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void eventAdReward(Option opt, Action1<AdResult> callback);

    public abstract void eventAdVideo(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void eventAdNativeBanner(String eventName, Option opt, Action1<AdResult> callback);

    public abstract void eventAdNativeInsert(String eventName, Option opt, Action1<AdResult> callback);
}
