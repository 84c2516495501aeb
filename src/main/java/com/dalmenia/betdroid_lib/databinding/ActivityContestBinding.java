package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalmenia.betdroid_lib.R;

/** Binding of activity_contest (hand-written in place of the generated one): no variables, one view. */
public class ActivityContestBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContestContainerView;

    public ActivityContestBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        fragmentContestContainerView = root.findViewById(R.id.fragment_contest_container_view);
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
