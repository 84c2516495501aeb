/*
 * Gson-filled wrapper around UnifiedAppStyles; the getter returns null when the JSON lacks that
 * key.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/** The rate-the-app dialog's style guide. */
public class NewRateMyAppStyleGuideConfig {

    private UnifiedAppStyles unifiedAppStyles;

    public UnifiedAppStyles getUnifiedAppStyles() {
        return unifiedAppStyles;
    }
}
