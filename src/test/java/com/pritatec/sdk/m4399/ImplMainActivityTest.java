/*
 * Starts ImplMainActivity under Robolectric and checks what its creation and a purchase leave in
 * Android's log: the configured game key and package name, the ad SDK init result and the message
 * sent to Unity. It also checks that only the permissions not yet granted are requested.
 */
package com.pritatec.sdk.m4399;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** The start of the activity and a purchase. */
@RunWith(RobolectricTestRunner.class)
public class ImplMainActivityTest {

    /**
     * The messages of every entry logged under the tag so far, in order, without level or tag.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startLogsGameKeyAndPackageName() {
        Robolectric.setupActivity(ImplMainActivity.class);
        assertTrue(logs(MiliLog.TAG).contains("game_key  :  sample-game-key"));
        assertTrue(logs(MiliLog.TAG).contains("packageName  :  com.cbest.klphcs.m4399"));
    }

    @Test
    public void startRequestsOnlyPermissionsNotGranted() {
        // READ_PHONE_STATE is granted first, so the request should hold only the other two
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ImplMainActivity activity = Robolectric.setupActivity(ImplMainActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startInitsAdUnionWithTheConfiguredAppId() {
        Robolectric.setupActivity(ImplMainActivity.class);
        assertTrue(logs(MiliLog.TAG).contains("ad sdk init: true"));
    }

    @Test
    public void startWithoutAdAppIdInitsNothingAndReportsFalse() throws Exception {
        // Config is cached, so removing ad_app_id from its private root through reflection changes
        // what the activity reads when it starts.
        Field root = Config.class.getDeclaredField("root");
        root.setAccessible(true);
        JsonObject m4399 = ((JsonObject) root.get(Config.GetInstance(RuntimeEnvironment.getApplication())))
                .getAsJsonObject("custom").getAsJsonObject("m4399");
        JsonElement adAppId = m4399.remove("ad_app_id");
        try {
            Robolectric.setupActivity(ImplMainActivity.class);
            // Init answers through the main looper, so the looper is idled before the log is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(logs(MiliLog.TAG).stream().anyMatch(msg -> msg.startsWith("AdUnion4399")));
            assertTrue(logs(MiliLog.TAG).contains("ad sdk init: false"));
        } finally {
            // Putting the value back in finally leaves the cached config whole, even when an
            // assertion fails.
            m4399.add("ad_app_id", adAppId);
        }
    }

    @Test
    public void purchaseReachesUnityAsNotPaid() {
        ImplMainActivity activity = Robolectric.setupActivity(ImplMainActivity.class);
        activity.Buyiap("p1", "Shop", "OnBuy");
        // The purchase result is posted to the main looper and only reaches Unity once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("Unity").contains("UnitySendMessage Shop.OnBuy p1|1"));
    }
}
