/*
 * Stateless helpers that read the display metrics of the given Resources or Context.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

/** Screen sizes, unit conversions and colour checks. */
public class Utility {

    public static int getDeviceWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    /** Pixels to dp. */
    public static float convertPixelsToDp(Float px, Resources resources) {
        // densityDpi over 160 is the scale factor: at 480 dpi, 300 px is 300 / 3 = 100 dp. A null
        // px throws on unboxing.
        return px / ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** dp to pixels. */
    public static float convertPixelForDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Whether Color.parseColor accepts the text. */
    public static boolean isValidColor(String color) {
        // Null and empty text are rejected up front. Any other text is valid only if parseColor
        // returns without IllegalArgumentException.
        if (color == null || color.isEmpty()) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
