/*
 * initialize() refills a static map from each brand config colour name to its parsed ARGB int.
 * Each getter reads one fixed key from that map, so initialize must run before any getter.
 */
package com.dalmenia.betdroid_lib.util;

import android.graphics.Color;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

import java.util.HashMap;
import java.util.Map;

/** The Epcot colours of the brand config ("epcotColors"), parsed by initialize(). */
public class ThemeHelper {

    private static final Map<String, Integer> colors = new HashMap<>();

    public static void initialize() {
        // Clearing first drops names that the new config no longer has.
        colors.clear();
        for (Map.Entry<String, String> color : AppConfig.instance().getEpcotColors().entrySet()) {
            // A bad colour string makes parseColor throw IllegalArgumentException, which ends the
            // loop with the earlier entries already stored.
            colors.put(color.getKey(), Color.parseColor(color.getValue()));
        }
    }

    private static int color(String name) {
        // A missing key gives null, and unboxing it throws NullPointerException, for example
        // before initialize or when the config lacks the name.
        return colors.get(name);
    }

    public static int getCancelIconColor() {
        return color("cancelIcon");
    }

    public static int getHeaderBgColor() {
        return color("headerBg");
    }

    public static int getTitleColor() {
        return color("title");
    }

    public static int getDescColor() {
        return color("desc");
    }

    public static int getPositiveBtnBg() {
        return color("positiveBtnBg");
    }

    public static int getPositiveBtnTxtColor() {
        return color("positiveBtnTxt");
    }

    public static int getNegativeBtnTxtColor() {
        return color("negativeBtnTxt");
    }

    public static int getEpcotBackgroundColor() {
        return color("background");
    }
}
