/*
 * Robolectric tests for live alerts. They cover the in-app notification banner's view, its
 * content, close and settings actions with the tracking events they log, and
 * LiveAlertSubscriptionTask sending subscriptions to BackendStandIn. Tracking is checked through
 * captured log lines that contain "event " followed by the name. The subscribe helper runs the
 * task and polls the main looper until the post-subscription callback arrives.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.stub.BackendStandIn;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveAlertsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri sound = Uri.parse("android.resource://sound/goal");

    private LiveAlertInAppNotification banner(String title, String json) {
        // Every value except the title and the JSON payload is fixed, and the tests vary only
        // those two.
        return new LiveAlertInAppNotification(title, 1, 42, 7, "A v B", "Goal! A 1-0 B", sound, null, json);
    }

    private static boolean logged(String event) {
        // A substring match on the captured messages, so any log line containing "event " plus the
        // name counts.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("event " + event));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerViewShowsTitleSportIconAndText() {
        View view = banner("Live alert", null).getNotificationView(app);
        TextView title = view.findViewById(R.id.inapp_notification_title_textview);
        assertEquals("Live alert", title.getText().toString());
        assertEquals("Goal! A 1-0 B", ((TextView) view.findViewById(R.id.live_alert_inapp_notification_main_text)).getText().toString());
        Bitmap icon = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.inapp_notification_title_brand_icon)).getDrawable()).getBitmap();
        // The sport icon is 30 px wide, and its pixel at (15, 2) has the big notification icon
        // background colour.
        assertEquals(30, icon.getWidth());
        assertEquals(app.getColor(R.color.notification_icon_big_back), icon.getPixel(15, 2));

        // An empty title hides the title view.
        View untitled = banner("", null).getNotificationView(app);
        assertEquals(View.GONE, untitled.findViewById(R.id.inapp_notification_title_textview).getVisibility());
    }

    @Test
    public void contentTapFollowsThePayloadAndIsTracked() {
        // A payload with event_id opens the portal event page for that id.
        banner("t", "{\"event_id\": 42}").onContentAction(app);
        assertEquals("http://localhost:8089/portal/event/42",
                shadowOf(app).getNextStartedActivity().getStringExtra(CommonWebViewActivity.EXTRA_URL));
        assertTrue(logged("live_alert_tap"));

        // Clearing the log separates the next check: a payload with only sport_id and a null
        // payload start no activity, yet the tap is still logged.
        ShadowLog.clear();
        banner("t", "{\"sport_id\": 1}").onContentAction(app);
        banner("t", null).onContentAction(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(logged("live_alert_tap"));

        // Close logs its own tracking event.
        banner("t", null).onCloseAction(app);
        assertTrue(logged("live_alert_close_tap"));
    }

    @Test
    public void settingsTapOpensMyAlertsAndShowTimeAndSound() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LiveAlertInAppNotification banner = banner("t", null);
        // Settings opens the portal's my-alerts page in CommonWebViewActivity.
        banner.onAdditionalAction(home);
        assertEquals("http://localhost:8089/portal/my-alerts",
                shadowOf(home).getNextStartedActivity().getStringExtra(CommonWebViewActivity.EXTRA_URL));
        assertTrue(logged("live_alert_settings_tap"));
        // The banner reports 7000 ms of show time and returns the sound URI it was built with.
        assertEquals(7000, banner.getShowTime());
        assertEquals(sound, banner.getSoundUri());
    }

    private static List<Object> subscribe(List<LiveAlertSubscriptionParams> params) throws Exception {
        // Synchronized because the task's callbacks and the test's reads may come from different
        // threads.
        List<Object> calls = Collections.synchronizedList(new ArrayList<>());
        LiveAlertSubscriptionTask task = new LiveAlertSubscriptionTask();
        task.setSubscriptionListener(new LiveAlertSubscriptionTask.OnSubscriptionListener() {
            public void onPreSubscription() { calls.add("pre"); }
            public void onPostSubscription(Boolean result) { calls.add(result); }
        });
        // onPreSubscription has already run when execute returns, so "pre" is recorded. The result
        // arrives later, and the loop waits up to about five seconds, idling the main looper so
        // the posted result is delivered.
        task.execute(new List[] {params});
        assertEquals(Collections.singletonList("pre"), calls);
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return calls;
    }

    @Test
    public void subscriptionTaskSubscribesThroughTheBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Both params are passed, but only event 42 appears in the backend's map, with its alert
        // names in order; event 43, with no alerts, leaves no entry.
        assertEquals(Arrays.asList("pre", true), subscribe(Arrays.asList(
                new LiveAlertSubscriptionParams(42, Arrays.asList(LiveAlert.GOAL, LiveAlert.FULL_TIME)),
                new LiveAlertSubscriptionParams(43, Collections.emptyList()))));
        assertEquals(Arrays.asList("GOAL", "FULL_TIME"), backend.alertSubscriptions.get(42L));
        assertEquals(Collections.singleton(42L), backend.alertSubscriptions.keySet());

        // With the backend stopped, even an empty request reports false.
        BackendStandIn.stop();
        assertEquals(Arrays.asList("pre", false), subscribe(Collections.emptyList()));
    }
}
