package com.dalmenia.kibana.model;

import com.dalmenia.betdroid_lib.util.Logger;

/**
 * STAND-IN for the maker's Kibana logging module (com.dalmenia.kibana), which is not available:
 * the rate-the-app events, recorded through the project's Logger.
 */
public class KibanaEventTracker {

    private static final KibanaEventTracker INSTANCE = new KibanaEventTracker();

    public static KibanaEventTracker getInstance() {
        return INSTANCE;
    }

    private void log(String event) {
        Logger.logEvent("kibana", event);
    }

    public void logRTADialogFeedbackSubmittedEvent() {
        log("rta_dialog_feedback_submitted");
    }

    public void logRTADialogDisLikeEvent() {
        log("rta_dialog_dislike");
    }

    public void logRTADialogCloseEvent() {
        log("rta_dialog_close");
    }

    public void logRTAFeedBackDialogCloseEvent() {
        log("rta_feedback_dialog_close");
    }

    public void logInAppRTA() {
        log("rta_in_app");
    }

    public void logRTADialogLikeEvent() {
        log("rta_dialog_like");
    }
}
