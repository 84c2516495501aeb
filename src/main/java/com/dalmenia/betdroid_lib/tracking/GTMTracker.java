/*
 * Sends rate-the-app actions to Firebase Analytics as the event rate_the_app, with the enum
 * constant's name in the action parameter.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Tag Manager events, sent through Firebase Analytics. */
public class GTMTracker {

    public enum RateTheApp {
        RateTheAppSubmit, RateTheAppDisLike, RateTheAppClose, RateTheAppFbClose, RateTheAppLike
    }

    private static GTMTracker sInstance;

    private final Context context;

    private GTMTracker(Context context) {
        this.context = context;
    }

    public static synchronized GTMTracker getInstance(Context context) {
        // Rebuilds the singleton when the given application context differs from the held one, and
        // only ever keeps an application context, so no activity is kept alive by it.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new GTMTracker(context.getApplicationContext());
        }
        return sInstance;
    }

    public void onRateTheAppEvent(RateTheApp event) {
        Bundle params = new Bundle();
        // name() gives the constant exactly as declared, e.g. RateTheAppLike, so renaming a
        // constant changes the tracked value.
        params.putString("action", event.name());
        FirebaseAnalytics.getInstance(context).logEvent("rate_the_app", params);
    }
}
