/*
 * Drives each configured ad event through MiliControl on an ImplMainActivity set up before every
 * test, and checks the AdResult stages that the event's callback logs along with the views the ad
 * adds to or takes from the window. The event helper fires an event, advances the main looper's
 * clock so posted and delayed work runs, then reads the results back. Those results come from the
 * log lines that MiliControl's callback writes as "name: result", gathered by
 * ImplMainActivityTest.logs. Tests that wait out a 3000 ms countdown idle again before reading the
 * results a second time.
 */
package com.pritatec.sdk.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.m4399.ad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Each ad event through MiliControl, on the AdUnion stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {
    private ImplMainActivity activity;
    /**
     * The window's decor view; ads shown over the activity are found as its last child.
     */
    private ViewGroup decor;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(ImplMainActivity.class);
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Robolectric's main looper is paused, so nothing posted runs until this moves its clock;
     * every task due within ms then runs, and 0 runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The results hold only what was logged within ms, so 100 ms covers load and show but not a
     * close that comes 3000 ms later.
     */
    private List<String> event(String name, long ms) {
        MiliControl.GetInstance(activity).event(name);
        idle(ms);
        return results(name);
    }

    /**
     * Matching the prefix with ": " keeps events apart: "banner_close: x" starts with "banner_"
     * and not "banner: ", so results("banner") skips it, while "banner: loaded" gives "loaded".
     */
    private static List<String> results(String name) {
        return ImplMainActivityTest.logs(MiliLog.TAG).stream().filter(msg -> msg.startsWith(name + ": "))
                .map(msg -> msg.substring(name.length() + 2)).collect(Collectors.toList());
    }

    private static List<String> list(String... results) {
        return Arrays.asList(results);
    }

    /**
     * The tests treat the placeholder's first child as its Close or Skip control.
     */
    private static View closeControl(View placeholder) {
        return ((ViewGroup) placeholder).getChildAt(0);
    }

    private View topOfDecor() {
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void splashTurnsLandscapeToPortraitAndDismissesAfterCountdown() {
        // Landscape is requested first, so the check below can see the splash turn it to sensor
        // portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Counting before the event lets the test see the splash add one view and then remove it.
        int children = decor.getChildCount();
        assertEquals(list("create", "loaded", "open"), event("splash", 100));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(children + 1, decor.getChildCount());
        // Clicking before the countdown ends puts click ahead of close in the results.
        topOfDecor().performClick();
        idle(3000);
        assertEquals(list("create", "loaded", "open", "click", "close"), results("splash"));
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void ingameSplashShowsInItsActivityAndFinishesIt() {
        // Robolectric records a started activity without launching it, so the test builds
        // IngameSplashActivity from the recorded intent for the ad to show in.
        MiliControl.GetInstance(activity).event("ingame_splash");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IngameSplashActivity.class.getName(), started.getComponent().getClassName());
        Activity ingame = Robolectric.buildActivity(IngameSplashActivity.class, started).setup().get();
        assertSame(ingame, MiliControl.ingameActivity);
        idle(1000);
        assertEquals(list("create", "loaded", "open"), results("ingame_splash"));
        // Another 3000 ms ends the ad, which should log close, finish the activity and clear
        // MiliControl.ingameActivity.
        idle(3000);
        assertEquals(list("create", "loaded", "open", "close"), results("ingame_splash"));
        assertTrue(ingame.isFinishing());
        assertNull(MiliControl.ingameActivity);
    }

    @Test
    public void bannerGoesIntoItsContainerAndAClickEmptiesIt() {
        assertEquals(list("create", "loaded", "complete", "open"), event("banner", 100));
        ViewGroup container = activity.findViewById(R.id.m4399_banner_container);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(list("create", "loaded", "complete", "open", "click"), results("banner"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerCloseEmptiesTheBannerContainer() {
        event("banner", 100);
        // Idling for 0 ms runs only the work that is already due.
        event("banner_close", 0);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.m4399_banner_container)).getChildCount());
    }

    @Test
    public void interstitialShowsWhenLoadedAndCloses() {
        assertEquals(list("create", "loaded", "open", "complete"), event("insert", 100));
        View shown = topOfDecor();
        shown.performClick();
        // The first click on the view logs click; clicking its close control logs close and
        // detaches the view.
        closeControl(shown).performClick();
        assertEquals(list("create", "loaded", "open", "complete", "click", "close"), results("insert"));
        assertNull(shown.getParent());
    }

    @Test
    public void rewardVideoOpensAndCompletesAtShowThenCloses() {
        // Open and complete are logged as soon as the video shows; close comes after the 3000 ms
        // idle.
        assertEquals(list("create", "loaded", "open", "complete"), event("reward", 100));
        idle(3000);
        assertEquals(list("create", "loaded", "open", "complete", "close"), results("reward"));
    }

    @Test
    public void fullScreenVideoOpensAndCompletesAtShowThenCloses() {
        assertEquals(list("create", "loaded", "open", "complete"), event("video", 100));
        idle(3000);
        assertEquals(list("create", "loaded", "open", "complete", "close"), results("video"));
    }

    @Test
    public void nativeBannerGoesIntoTheBannerContainer() {
        assertEquals(list("create", "loaded", "complete", "open"), event("native_banner", 100));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.m4399_banner_container)).getChildCount());
    }

    @Test
    public void nativeInterstitialIsInflatedIntoTheDecorAndCloseRemovesIt() {
        assertEquals(list("create", "loaded", "open", "complete"), event("native_insert", 100));
        ViewGroup container = activity.findViewById(R.id.m4399_layout_container);
        assertEquals(1, container.getChildCount());
        closeControl(container.getChildAt(0)).performClick();
        assertNull(activity.findViewById(R.id.m4399_insert_root));
        assertEquals(list("create", "loaded", "open", "complete", "close"), results("native_insert"));
    }

    @Test
    public void handlerRulesOnEmptyIdsUnknownLayoutsAndUnknownEvents() {
        // A handler made here and given the activity reports into the results list, not the log.
        M4399AdControlHandler handler = new M4399AdControlHandler();
        handler.setActivity(activity);
        Gson gson = new Gson();
        List<AdResult> results = new ArrayList<>();
        handler.eventAdInsert("insert", gson.fromJson("{\"ad_id\":\"\"}", Option.class), results::add);
        idle(100);
        assertEquals(Arrays.asList(AdResult.create, AdResult.error), results);

        // The layout name "none" is unknown, yet the check below expects m4399_insert_root to be
        // shown anyway.
        handler.eventAdNativeInsert("native_insert", gson.fromJson("{\"ad_id\":\"n\",\"layout\":\"none\"}", Option.class), results::add);
        idle(100);
        assertNotNull(activity.findViewById(R.id.m4399_insert_root));

        // MiliControl logs an error and returns before any handler call when the config has no
        // such event.
        MiliControl.GetInstance(activity).event("no_such_event");
        assertTrue(ImplMainActivityTest.logs(MiliLog.TAG).contains("event no_such_event is not in the config"));
    }
}
