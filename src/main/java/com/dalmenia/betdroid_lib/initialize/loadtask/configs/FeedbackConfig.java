package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The brand config's feedback settings ("feedback" in brand_config.json). */
public class FeedbackConfig {

    private AlertPopupStyleGuide alertPopupStyleGuide;

    public AlertPopupStyleGuide getAlertPopupStyleGuide() {
        return alertPopupStyleGuide;
    }
}
