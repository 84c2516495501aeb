package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The brand config's rate-the-app settings ("playMarket" in brand_config.json). */
public class PlayMarketConfig {

    /** What a thumbs up does: "dismiss", "feedback", "inAppRating" or "playStore". */
    private String positiveAction;
    private NewRateMyAppStyleGuideConfig newRateMyAppStyleGuideConfig;

    public String getPositiveAction() {
        return positiveAction;
    }

    public NewRateMyAppStyleGuideConfig getNewRateMyAppStyleGuideConfig() {
        return newRateMyAppStyleGuideConfig;
    }
}
