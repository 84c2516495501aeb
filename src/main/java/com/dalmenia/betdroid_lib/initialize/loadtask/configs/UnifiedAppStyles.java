package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** Font names of the rate-the-app dialog's first screen (e.g. "robotoBold"). */
public class UnifiedAppStyles {

    private String feedbackFirstScreenTitleFont;
    private String feedbackFirstScreenSubTitleFont;

    public String getFeedbackFirstScreenTitleFont() {
        return feedbackFirstScreenTitleFont;
    }

    public String getFeedbackFirstScreenSubTitleFont() {
        return feedbackFirstScreenSubTitleFont;
    }
}
