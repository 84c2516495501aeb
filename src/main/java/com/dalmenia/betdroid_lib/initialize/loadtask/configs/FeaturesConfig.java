package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The brand config's feature switches ("features" in brand_config.json). */
public class FeaturesConfig {

    private boolean enableEpcotFeature;
    private Biometricdata biometricdata;

    public boolean isEnableEpcotFeature() {
        return enableEpcotFeature;
    }

    public Biometricdata getBiometricdata() {
        return biometricdata;
    }
}
