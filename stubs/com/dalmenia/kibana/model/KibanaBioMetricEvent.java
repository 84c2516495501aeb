package com.dalmenia.kibana.model;

import com.dalmenia.betdroid_lib.util.Logger;

/**
 * STAND-IN for the maker's Kibana logging module (com.dalmenia.kibana), which is not available:
 * the biometric opt-in event, recorded through the project's Logger.
 */
public class KibanaBioMetricEvent {

    private static final KibanaBioMetricEvent INSTANCE = new KibanaBioMetricEvent();

    public static KibanaBioMetricEvent getInstance() {
        return INSTANCE;
    }

    public void setEnable(String enable) {
        Logger.logEvent("kibana_biometric", "enable=" + enable);
    }

    public void setIsBioMetricSupported(String supported) {
        Logger.logEvent("kibana_biometric", "supported=" + supported);
    }
}
