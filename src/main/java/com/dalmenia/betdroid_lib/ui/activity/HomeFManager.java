package com.dalmenia.betdroid_lib.ui.activity;

import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;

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

    /** Opens My Alerts, the portal page of the user's alert settings. */
    public void onMyAlertsClick() {
        CommonWebViewActivity.open(activity, AppUrls.portal().getMyAlerts());
    }
}
