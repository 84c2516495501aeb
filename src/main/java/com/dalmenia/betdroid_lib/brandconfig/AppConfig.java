/*
 * Lazily builds one shared AppConfig by parsing the JSON asset with Gson, which fills the private
 * fields by matching field names without setters. The first call to instance() reads the asset
 * under the class lock, and later calls return the same object. load() swaps that object for one
 * parsed from a JSON string. The getters return the parsed sections as they are, so a section
 * missing from the JSON comes back null.
 */
package com.dalmenia.betdroid_lib.brandconfig;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.ConfigSettings;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeaturesConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The brand config, read with Gson from assets/brand_config.json. */
public class AppConfig {

    private static final String ASSET = "brand_config.json";

    private static AppConfig sInstance;

    private PortalUrls portal;
    private ConfigSettings configSettings;
    private String alternativeHomeIcon;

    public static synchronized AppConfig instance() {
        if (sInstance == null) {
            // Try-with-resources closes the reader, and with it the asset stream, even when
            // parsing throws.
            try (Reader reader = new InputStreamReader(
                    BetdroidApplication.instance().getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, AppConfig.class);
            } catch (IOException e) {
                // A missing asset fails the caller with an unchecked exception while sInstance
                // stays null, so the next call tries again. Gson's own parse errors are not caught
                // here and propagate unchanged.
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

    private FeaturesConfig features;
    private FeedbackConfig feedback;
    private PlayMarketConfig playMarket;
    /**
     * The keys are the colour names exactly as they appear in the JSON.
     */
    private Map<String, String> epcotColors;

    /** Reads the config from the given JSON instead; null reads assets/brand_config.json again. */
    public static synchronized void load(String json) {
        sInstance = new Gson().fromJson(json, AppConfig.class);
    }

    public FeaturesConfig getFeaturesConfig() {
        return features;
    }

    public FeedbackConfig getFeedbackConfig() {
        return feedback;
    }

    public PlayMarketConfig getPlayMarketConfig() {
        return playMarket;
    }

    /** The Epcot colours ("#RRGGBB") by name, read by ThemeHelper. */
    public Map<String, String> getEpcotColors() {
        return epcotColors;
    }

    /** The brand icon glyph that the teasers show. */
    public String getAlternativeHomeIcon() {
        return alternativeHomeIcon;
    }
}
