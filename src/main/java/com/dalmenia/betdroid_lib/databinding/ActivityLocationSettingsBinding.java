package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hand-written stand-in for the binding class the Android Gradle plugin would generate for the plain layout
 * activity_location_settings (no variables, nothing to bind).
 */
public class ActivityLocationSettingsBinding extends ViewDataBinding {

    public ActivityLocationSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
