package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;

import com.dalmenia.betdroid_lib.util.Logger;

/** The app's tracked user actions. */
public class Tracker {

    public static void handleTeaserNativeLinkPage(Context context) {
        send("teaser_native_link_page", context.getClass().getSimpleName());
    }

    private static void send(String event, String detail) {
        Logger.logEvent(event, detail);
    }
}
