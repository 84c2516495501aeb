package com.dalmenia.betdroid_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.dalmenia.betdroid_lib.R;

/** Binding of activity_contest (hand-written in place of the generated one): no variables, one view. */
public class ActivityContestBinding extends PlainLayoutBinding {

    @NonNull
    public final FragmentContainerView fragmentContestContainerView;

    public ActivityContestBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        fragmentContestContainerView = root.findViewById(R.id.fragment_contest_container_view);
    }
}
