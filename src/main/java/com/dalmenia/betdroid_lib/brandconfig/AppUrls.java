/*
 * Shortcut to the brand config's portal URLs, loading the config on first use.
 */
package com.dalmenia.betdroid_lib.brandconfig;

public class AppUrls {

    public static PortalUrls portal() {
        return AppConfig.instance().getPortal();
    }
}
