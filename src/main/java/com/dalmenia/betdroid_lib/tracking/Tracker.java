/*
 * Static helpers that turn each user action into a named event: track writes it to Logger and
 * sends it to Firebase Analytics with a single detail parameter.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.util.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's tracked user actions: logged, and sent to Firebase Analytics. */
public class Tracker {

    public static void handleLiveAlertSettingsTap(Context context) {
        // An empty detail means the event name alone carries the information.
        track(context, "live_alert_settings_tap", "");
    }

    public static void handleLiveAlertCloseTap(Context context) {
        track(context, "live_alert_close_tap", "");
    }

    public static void handleLiveAlertTap(Context context, String alertText, String eventId) {
        // The detail is the event id, a colon and the alert text, e.g. "42: Goal!"; a null id or
        // text shows up as "null".
        track(context, "live_alert_tap", eventId + ": " + alertText);
    }

    public static void handleTeaserNativeLinkPage(Context context) {
        // Records the simple class name of the passed context, so an application context records
        // the application class rather than a screen.
        track(context, "teaser_native_link_page", context.getClass().getSimpleName());
    }

    private static void track(Context context, String event, String detail) {
        Logger.logEvent(event, detail);
        Bundle params = new Bundle();
        params.putString("detail", detail);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
