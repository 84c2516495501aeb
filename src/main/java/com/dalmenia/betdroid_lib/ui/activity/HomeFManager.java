package com.dalmenia.betdroid_lib.ui.activity;

import androidx.fragment.app.DialogFragment;

/** Shows the home screen's dialogs on its fragment manager. */
public class HomeFManager {

    private final HomeActivity activity;

    HomeFManager(HomeActivity activity) {
        this.activity = activity;
    }

    public void showDialogFragment(DialogFragment dialog) {
        showDialogFragment(dialog, dialog.getClass().getSimpleName());
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
