package com.dalmenia.betdroid_lib.brandconfig;

/** The portal pages that the app opens in CommonWebViewActivity. */
public class PortalUrls {

    private String helpEarlyPayoutTac;
    private String eventPage;
    private String myAlerts;

    public String getHelpEarlyPayoutTac() {
        return helpEarlyPayoutTac;
    }

    /** The event page of the given event. */
    public String getEventPage(long eventId) {
        return eventPage + eventId;
    }

    public String getMyAlerts() {
        return myAlerts;
    }
}
