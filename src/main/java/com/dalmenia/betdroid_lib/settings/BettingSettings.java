package com.dalmenia.betdroid_lib.settings;

/** The user's betting settings, which PosManager sends to the backend as JSON (Gson writes its fields). */
public class BettingSettings {
}
