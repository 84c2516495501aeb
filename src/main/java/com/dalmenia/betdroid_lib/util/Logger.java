/*
 * Writes error, info and event lines to Android's log under one tag, each prefixed by its Type
 * name or by the word event and the event name.
 */
package com.dalmenia.betdroid_lib.util;

import android.util.Log;

public class Logger {

    public enum Type {
        other
    }

    private static final String TAG = "Betdroid";

    public static void e(Type type, String message) {
        Log.e(TAG, type + ": " + message);
    }

    public static void i(Type type, String message) {
        Log.i(TAG, type + ": " + message);
    }

    public static void logEvent(String event, String detail) {
        Log.i(TAG, "event " + event + ": " + detail);
    }
}
