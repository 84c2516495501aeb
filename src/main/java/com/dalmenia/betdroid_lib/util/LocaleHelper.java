package com.dalmenia.betdroid_lib.util;

import android.content.Context;

/** The app's texts in the context's locale. */
public class LocaleHelper {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
