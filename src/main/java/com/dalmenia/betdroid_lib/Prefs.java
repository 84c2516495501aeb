/*
 * Static getters and setters over one private SharedPreferences file, with each setting stored
 * under its own key constant. Setters write through apply(), so a read straight after sees the new
 * value while the disk write happens in the background. When a key has never been written, getters
 * fall back to "" for strings, false for booleans and 0 for ints. Callers pass any Context, and
 * each call fetches the file again by name.
 */
package com.dalmenia.betdroid_lib;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings: one SharedPreferences key per name. */
public class Prefs {

    /**
     * Every getter and setter goes through this file name, so changing it makes all stored
     * settings read back as their defaults.
     */
    private static final String FILE = "betdroid_prefs";

    /**
     * These constants are package-visible so other classes in this package can read the same keys
     * through prefs(). Renaming a key string orphans the value already stored under the old one.
     */
    static final String LOCATION_OUTSIDE = "location_outside";
    static final String LOCATION_NEAR = "location_near";
    static final String LOCATION_INSIDE_NEAR = "location_inside_near";
    static final String LOCATION_INSIDE = "location_inside";
    static final String USER_ID_OR_MLIFE_ID = "user_id_or_mlife_id";
    static final String LAST_STATE_CODE = "last_state_code";
    static final String NO_THANKS_DATE = "no_thanks_date";
    static final String FAST_LOGIN_SEL_VAL = "fast_login_sel_val";
    static final String FINGERPRINT_LOGIN = "fingerprint_login";
    static final String RATE_APP_PENDING = "rate_app_pending";
    static final String CANCEL_COUNT = "cancel_count";
    static final String RATING_GIVEN = "rating_given";
    static final String PAYOUT_ACCEPT_ANY_CHANGES = "payout_accept_any_changes";

    /**
     * Android hands back the same SharedPreferences object for the same name, so fetching it on
     * every call costs little. MODE_PRIVATE keeps the file to this app.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk asynchronously, so it never
     * blocks the calling thread.
     */
    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getLocationOutside(Context context) {
        return prefs(context).getString(LOCATION_OUTSIDE, "");
    }

    public static void setLocationOutside(Context context, String option) {
        putString(context, LOCATION_OUTSIDE, option);
    }

    public static String getLocationNear(Context context) {
        return prefs(context).getString(LOCATION_NEAR, "");
    }

    public static void setLocationNear(Context context, String option) {
        putString(context, LOCATION_NEAR, option);
    }

    public static String getLocationInsideNear(Context context) {
        return prefs(context).getString(LOCATION_INSIDE_NEAR, "");
    }

    public static void setLocationInsideNear(Context context, String option) {
        putString(context, LOCATION_INSIDE_NEAR, option);
    }

    public static String getLocationInside(Context context) {
        return prefs(context).getString(LOCATION_INSIDE, "");
    }

    public static void setLocationInside(Context context, String option) {
        putString(context, LOCATION_INSIDE, option);
    }

    public static void saveUserIdORMlifeID(Context context, String id) {
        putString(context, USER_ID_OR_MLIFE_ID, id);
    }

    public static String getLastStateCode(Context context) {
        return prefs(context).getString(LAST_STATE_CODE, "");
    }

    public static void setNoThanksDate(Context context, String date) {
        putString(context, NO_THANKS_DATE, date);
    }

    public static void setFastLoginSelVal(Context context, String value) {
        putString(context, FAST_LOGIN_SEL_VAL, value);
    }

    public static void setFingerprintLogin(Context context, boolean enabled) {
        putBoolean(context, FINGERPRINT_LOGIN, enabled);
    }

    public static boolean isFingerprintLogin(Context context) {
        // Returns false until setFingerprintLogin(context, true) has been called.
        return prefs(context).getBoolean(FINGERPRINT_LOGIN, false);
    }

    public static void setRateAppPending(Context context, boolean pending) {
        putBoolean(context, RATE_APP_PENDING, pending);
    }

    /** Counts one more cancel of the rate-the-app dialog, or starts the count again with reset. */
    public static void incrementCancelCount(Context context, boolean reset) {
        // With reset false and a stored 2, this writes 3. With nothing stored it writes 1, because
        // the default 0 is incremented. With reset true it writes 0 without reading the old count.
        int count = reset ? 0 : prefs(context).getInt(CANCEL_COUNT, 0) + 1;
        prefs(context).edit().putInt(CANCEL_COUNT, count).apply();
    }

    public static void setRatingGiven(Context context, boolean given) {
        putBoolean(context, RATING_GIVEN, given);
    }

    /** The stored payout setting: which odds changes a cash-out accepts. */
    public static int isPayoutAcceptAnyChanges(Context context) {
        // Returns the stored int, or 0 when the key was never written.
        return prefs(context).getInt(PAYOUT_ACCEPT_ANY_CHANGES, 0);
    }

    public static String getUserIdORMlifeID(Context context) {
        // Reads the key that saveUserIdORMlifeID writes, and returns "" when nothing has been
        // saved.
        return prefs(context).getString(USER_ID_OR_MLIFE_ID, "");
    }
}
