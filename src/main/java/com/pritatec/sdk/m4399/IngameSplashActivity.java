package com.pritatec.sdk.m4399;

import android.app.Activity;
import android.os.Bundle;

import com.pritatec.sdk.MiliControl;

/**
 * The activity that an in-game splash ad shows in; the handler finishes it when the ad ends.
 */
public class IngameSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiliControl.ingameActivity = this;
    }
}
