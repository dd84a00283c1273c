package com.pritatec.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity base: at creation it sets the framework going, asking for the handler's
 * permissions that are not granted yet and initializing the ad SDK.
 */
public class AdOfMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseHandler handler = MiliControl.GetInstance(this).createHandler(this);
        List<String> missing = new ArrayList<>();
        for (String permission : handler.getCheckPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
        handler.initOnSplash(new Action1<Boolean>() {
            @Override
            public void act(Boolean success) {
                MiliLog.i("ad sdk init: %s", success);
            }
        });
    }
}
