/*
 * Plain holder that Gson fills from the feedback section of the brand config, with one getter per
 * field and no logic. Every value stays raw text except the corner flag, so callers must parse
 * colours and sizes themselves. Any field whose key is absent from the JSON comes back null, or
 * false for the flag.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/**
 * Colours ("#RRGGBB"), sizes (dp, as text) and font names of the alert pop-ups: the biometric
 * (fast login) dialog ("bm") and the rate-the-app submit button.
 */
public class AlertPopupStyleGuide {

    /**
     * Gson maps JSON keys to these field names exactly, including their odd casing. Renaming a
     * field silently leaves it null.
     */
    private String bmTitleTextColor;
    private String bmDescTextColor;
    private String bmbtnTxtColor;
    private String bmbtnBgColor;
    private String bmBtnStrokewidth;
    private String bmBtncornerRadius;
    private String bmBtn1bgColor;
    private String bmBtn1StrokeColor;
    private String bmBtn2bgColor;
    private String bmBtn2StrokeColor;
    private String bmTitleTextStyle;
    private String bmDescTextStyle;
    private String bmUseFastLoginTextStyle;
    private String laterBtnTxtStyle;
    private String bmBtn1TextStyle;
    private String bmBtn2TextStyle;
    /**
     * Stays false when the key is missing, since Gson leaves Java's default in place.
     */
    private boolean roundCorne;
    private String btnBGColor;
    private String btnBGDisableColor;
    private String btnTextColor;

    public String getBmTitleTextColor() {
        return bmTitleTextColor;
    }

    public String getBmDescTextColor() {
        return bmDescTextColor;
    }

    public String getBmbtnTxtColor() {
        return bmbtnTxtColor;
    }

    public String getBmbtnBgColor() {
        return bmbtnBgColor;
    }

    public String getBmBtnStrokewidth() {
        return bmBtnStrokewidth;
    }

    public String getBmBtncornerRadius() {
        return bmBtncornerRadius;
    }

    public String getBmBtn1bgColor() {
        return bmBtn1bgColor;
    }

    public String getBmBtn1StrokeColor() {
        return bmBtn1StrokeColor;
    }

    public String getBmBtn2bgColor() {
        return bmBtn2bgColor;
    }

    public String getBmBtn2StrokeColor() {
        return bmBtn2StrokeColor;
    }

    public String getBmTitleTextStyle() {
        return bmTitleTextStyle;
    }

    public String getBmDescTextStyle() {
        return bmDescTextStyle;
    }

    public String getBmUseFastLoginTextStyle() {
        return bmUseFastLoginTextStyle;
    }

    public String getLaterBtnTxtStyle() {
        return laterBtnTxtStyle;
    }

    public String getBmBtn1TextStyle() {
        return bmBtn1TextStyle;
    }

    public String getBmBtn2TextStyle() {
        return bmBtn2TextStyle;
    }

    public boolean isRoundCorne() {
        return roundCorne;
    }

    public String getBtnBGColor() {
        return btnBGColor;
    }

    public String getBtnBGDisableColor() {
        return btnBGDisableColor;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }
}
