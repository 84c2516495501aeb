package com.dalmenia.betdroid_lib.gcm;

import android.os.Bundle;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's Firebase Analytics events. */
public class FirebaseEventHelper {

    /** The biometric opt-in pop-up: the action taken ("" when shown) and where it was shown. */
    public static void sendOptInPopup(String action, String screenName) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(BetdroidApplication.instance()).logEvent("opt_in_popup", params);
    }
}
