package com.dalmenia.betdroid_lib.util;

import com.dalmenia.betdroid_lib.Sports;

/** The icon glyphs that FontIconTextViews show. */
public class FontIconSelector {

    public static String getSportCharAsString(int sportId) {
        return Sports.getSportByID(sportId).glyph;
    }
}
