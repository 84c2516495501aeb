package com.dalmenia.betdroid_lib.brandconfig;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ConfigSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The brand config, read with Gson from assets/brand_config.json. */
public class AppConfig {

    private static final String ASSET = "brand_config.json";

    private static AppConfig sInstance;

    private PortalUrls portal;
    private ConfigSettings configSettings;
    private String alternativeHomeIcon;

    public static synchronized AppConfig instance() {
        if (sInstance == null) {
            try (Reader reader = new InputStreamReader(
                    BetdroidApplication.instance().getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, AppConfig.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + ASSET, e);
            }
        }
        return sInstance;
    }

    public PortalUrls getPortal() {
        return portal;
    }

    public ConfigSettings getConfigSettings() {
        return configSettings;
    }

    /** The brand icon glyph that the teasers show. */
    public String getAlternativeHomeIcon() {
        return alternativeHomeIcon;
    }
}
