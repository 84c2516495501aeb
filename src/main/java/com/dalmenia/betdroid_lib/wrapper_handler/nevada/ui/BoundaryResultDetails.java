/*
 * Four zones, each carrying one page title. The heading and the three option descriptions are
 * built from that title in lowercase, while the three option titles are the same for every zone.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import java.io.Serializable;

/** The zones a stadium (location) check can answer, with the texts of each zone's location settings. */
public enum BoundaryResultDetails implements Serializable {
    Outside("Outside the venue"),
    Near("Near the venue"),
    InsideNear("Inside, near the edge"),
    Inside("Inside the venue");

    private final String pageTitle;

    BoundaryResultDetails(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getHeadingText() {
        // For Near, the heading reads "How should the app locate you when you are near the
        // venue?".
        return "How should the app locate you when you are " + pageTitle.toLowerCase() + "?";
    }

    public String getDonotLocateTitle() {
        // These three option titles equal the stored texts of LocationPrefOption's NoTracking,
        // OnDemand and Track.
        return "Do not locate";
    }

    public String getDoNotLocateDescription() {
        return "Never check your location " + pageTitle.toLowerCase() + ".";
    }

    public String getOnDemandTitle() {
        return "Locate on demand";
    }

    public String getOnDemandDescription() {
        // For Inside, the text reads "Check your location only when you place a bet inside the
        // venue.".
        return "Check your location only when you place a bet " + pageTitle.toLowerCase() + ".";
    }

    public String getTrackTitle() {
        return "Track location";
    }

    public String getTrackDescription() {
        return "Keep checking your location while you are " + pageTitle.toLowerCase() + ".";
    }
}
