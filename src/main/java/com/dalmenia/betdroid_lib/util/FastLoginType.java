package com.dalmenia.betdroid_lib.util;

/** The choice made in the fast-login (biometric opt-in) dialog, stored in Prefs by name. */
public enum FastLoginType {
    CLOSE, NO_THANKS, USE_FAST_LOGIN, ENABLE_BIOMETRICS, NOT_NOW, GOT_IT
}
