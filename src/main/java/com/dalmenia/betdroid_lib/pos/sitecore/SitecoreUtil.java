package com.dalmenia.betdroid_lib.pos.sitecore;

import android.content.res.Resources;

public class SitecoreUtil {

    /**
     * A Sitecore media URL (http/https) with the width parameter set to the screen width, so the
     * server scales the image; other URLs (a local file) carry no query and stay as they are.
     */
    public static String getImageUrlWithSizeParam(String url) {
        if (!url.startsWith("http")) {
            return url;
        }
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return url + (url.contains("?") ? "&" : "?") + "w=" + width;
    }
}
