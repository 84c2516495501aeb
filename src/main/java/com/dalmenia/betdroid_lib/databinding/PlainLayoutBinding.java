/*
 * Base binding for layouts that have no variables. The constructor registers zero observable
 * fields and tags the root view. Every override then reports nothing pending, changed or accepted,
 * so the data-binding framework never has work to do.
 */
package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the hand-written bindings of plain layouts: no variables, nothing to bind. */
public abstract class PlainLayoutBinding extends ViewDataBinding {

    protected PlainLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Stores this binding in the root view's tag, which lets DataBindingUtil.getBinding(root)
        // find it later.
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
