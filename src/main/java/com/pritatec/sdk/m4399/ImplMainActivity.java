/*
 * Activity that reads the m4399 custom settings from Config when created and logs them, and lets
 * Unity start a purchase through Buyiap. The purchase outcome is sent back to the Unity object and
 * method that Buyiap names, as one text message.
 */
package com.pritatec.sdk.m4399;

import android.os.Bundle;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdOfMainActivity;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.Config;
import com.m4399.billing.M4399Billing;
import com.unity3d.player.UnityPlayer;

public class ImplMainActivity   extends AdOfMainActivity {

    /**
     * Holds the callback from the latest Buyiap call, and each call replaces it. The purchase
     * listener reads this field when it fires, so a result that arrives after a newer Buyiap goes
     * to the newer call's Unity target.
     */
    Action1<Boolean> mBuyCallback = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取自定义参数
        M4399Config config=Config.GetInstance(this).getCustom("m4399", M4399Config.class);
        MiliLog.d("初始化4399 sdk  ：");
        MiliLog.d("game_key  :  "+config.game_key);
        MiliLog.d("packageName  :  "+this.getPackageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //设置购买结果回调，结果以 "计费点|0或1" 的形式发给 Unity 的 objName.funName
    public void Buyiap(final  String jifeidian, final String objName, final String funName){
        MiliLog.d("[4399购买]  "+jifeidian+" "+objName+" "+funName);
        MiliLog.d("[4399购买]  初始化unity的结果回调方法");
        mBuyCallback = new Action1<Boolean>() {
            @Override
            public void act(Boolean success) {
                // Success maps to 0 and failure to 1, so item gold_10 bought successfully sends
                // "gold_10|0".
                String msg = String.format("%s|%d",jifeidian,success?0:1);
                UnityPlayer.UnitySendMessage(objName,funName,msg);

            }
        };
        String gameKey = Config.GetInstance(this).getCustom("m4399", M4399Config.class).game_key;
        M4399Billing.purchase(this, gameKey, jifeidian, paid -> mBuyCallback.act(paid));
    }

}
