package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The brand config's settings (brand_config.json, "configSettings"). */
public class ConfigSettings {

    private String mobilePXPCardCurrencyCode;

    public String getMobilePXPCardCurrencyCode() {
        return mobilePXPCardCurrencyCode;
    }
}
