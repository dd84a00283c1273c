import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.m4399.ImplMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android does, then plays the Unity game's part: the ad
 * events in -Devents (comma-separated) and a purchase of the point in -Dbuy, printing the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ImplMainActivity activity = Robolectric.buildActivity(ImplMainActivity.class).setup().get();
        for (String event : System.getProperty("events", "").split(",")) {
            if (!event.isEmpty()) {
                MiliControl.GetInstance(activity).event(event);
                // Android launches the app's activities that an event starts.
                for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    if (started.getComponent() != null) {
                        Class<?> type = Class.forName(started.getComponent().getClassName());
                        Robolectric.buildActivity((Class<Activity>) type, started).setup();
                    }
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
        }
        if (System.getProperty("buy") != null) {
            activity.Buyiap(System.getProperty("buy"), "GameManager", "OnBuyResult");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
