package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;

import com.dalmenia.betdroid_lib.util.Logger;

/** The app's analytics events. */
public class Tracker {

    public static void handleLiveAlertSettingsTap(Context context) {
        track("live_alert_settings_tap", "");
    }

    public static void handleLiveAlertCloseTap(Context context) {
        track("live_alert_close_tap", "");
    }

    public static void handleLiveAlertTap(Context context, String alertText, String eventId) {
        track("live_alert_tap", eventId + ": " + alertText);
    }

    private static void track(String event, String detail) {
        Logger.logEvent(event, detail);
    }
}
