/*
 * Builds a brand configuration for tests: it reads the bundled brand_config.json asset, overwrites
 * selected entries and loads the result into AppConfig, so a test can run against altered
 * settings.
 */
package com.dalmenia.betdroid_lib.brandconfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/** Tests' brand configs: assets/brand_config.json with some values changed. */
public final class BrandConfigs {

    /** Pairs of a dotted path and its value; AppConfig.load(null) undoes it. */
    public static void use(Object... pathsAndValues) throws IOException {
        JsonObject config;
        try (Reader reader = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("brand_config.json"))) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            // Each key is split on dots, so "a.b.c" walks object a, then b, and sets c. Every
            // intermediate object must already exist, and the arguments must come in key and value
            // pairs, or the loop throws.
            String[] path = ((String) pathsAndValues[i]).split("\\.");
            JsonObject parent = config;
            for (int j = 0; j < path.length - 1; j++) {
                parent = parent.getAsJsonObject(path[j]);
            }
            // Gson turns each value into a matching JSON tree, whether a number, string, list or
            // object, and replaces any key that is already present.
            parent.add(path[path.length - 1], new Gson().toJsonTree(pathsAndValues[i + 1]));
        }
        AppConfig.load(config.toString());
    }
}
