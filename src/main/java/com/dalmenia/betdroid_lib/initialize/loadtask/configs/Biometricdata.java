package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The biometric (fast login) opt-in settings of the features config. */
public class Biometricdata {

    private boolean enableNewUI;

    public boolean isEnableNewUI() {
        return enableNewUI;
    }
}
