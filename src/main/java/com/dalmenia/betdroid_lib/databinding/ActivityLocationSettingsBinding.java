package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

/**
 * Hand-written stand-in for the binding class the Android Gradle plugin would generate for the plain layout
 * activity_location_settings (no variables, nothing to bind).
 */
public class ActivityLocationSettingsBinding extends PlainLayoutBinding {

    public ActivityLocationSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
