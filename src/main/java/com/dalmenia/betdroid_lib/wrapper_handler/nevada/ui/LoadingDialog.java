package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

/**
 * Full-screen, cancelable loading overlay with an optional title. Each show builds a new Dialog.
 */
public class LoadingDialog {
    private Activity activity;
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView titleTv;
    private String titleMsg;

    /**
     * Class constructor for LoadingDialog with simple loading view
     * @param activity the {@link Activity}
     */
    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Class constructor for LoadingDialog with a title shown in the loading view
     * @param activity the {@link Activity}
     * @param titleMsg the title to show to the user
     */
    public LoadingDialog(Activity activity, String titleMsg) {
        this.activity = activity;
        this.titleMsg = titleMsg;
    }

    /**
     * Takes effect on the next showDialog, since the title is read only there.
     */
    public void setTitle(String title) {
        this.titleMsg = title;
    }

    /**
     * The method hide the loading dialog
     */
    public void hideDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * The method shows the loading dialog
     */
    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog = new Dialog(activity, android.R.style.Theme_Black);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.loading_view, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        titleTv = (TextView) v.findViewById(R.id.tv_title);
        // requestWindowFeature must come before setContentView, which Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user can dismiss the overlay with back or an outside touch while the request is
        // still running.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (!TextUtils.isEmpty(titleMsg)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleMsg);
        } else {
            // INVISIBLE, not GONE, so the layout keeps the title's space.
            titleTv.setVisibility(View.INVISIBLE);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(v);
        dialog.show();
    }
}
