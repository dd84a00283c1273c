package com.pritatec.sdk;

import android.app.Activity;
import android.content.Context;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.Option;

/**
 * The framework's entry for the game: runs each configured ad event through the channel's handler.
 */
public class MiliControl {
    /** The activity that shows in-game splash ads; IngameSplashActivity puts itself here. */
    public static Activity ingameActivity;

    private static MiliControl instance;

    private final Context context;
    private BaseHandler handler;

    private MiliControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MiliControl GetInstance(Context context) {
        if (instance == null) {
            instance = new MiliControl(context);
        }
        return instance;
    }

    /** Creates the handler that the config names and hands it the activity. */
    public BaseHandler createHandler(Activity activity) {
        String name = Config.GetInstance(activity).getHandler();
        try {
            handler = (BaseHandler) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the handler " + name, e);
        }
        handler.setActivity(activity);
        return handler;
    }

    /** Calls the handler method for the configured type of the event; an unknown event does nothing. */
    public void event(final String eventName) {
        Option opt = Config.GetInstance(context).getOption(eventName);
        if (opt == null) {
            MiliLog.e("event %s is not in the config", eventName);
            return;
        }
        Action1<AdResult> callback = new Action1<AdResult>() {
            @Override
            public void act(AdResult result) {
                MiliLog.i("%s: %s", eventName, result);
            }
        };
        switch (opt.getType()) {
            case "splash": handler.eventAdSplash(eventName, opt, callback); break;
            case "ingame_splash": handler.eventAdIngameSplash(eventName, opt, callback); break;
            case "banner": handler.eventAdBanner(eventName, opt, callback); break;
            case "destroy_banner": handler.destroyAdBanner(); break;
            case "insert": handler.eventAdInsert(eventName, opt, callback); break;
            case "reward": handler.eventAdReward(opt, callback); break;
            case "video": handler.eventAdVideo(eventName, opt, callback); break;
            case "native_banner": handler.eventAdNativeBanner(eventName, opt, callback); break;
            case "native_insert": handler.eventAdNativeInsert(eventName, opt, callback); break;
            default: MiliLog.e("event %s has the unknown type %s", eventName, opt.getType());
        }
    }
}
