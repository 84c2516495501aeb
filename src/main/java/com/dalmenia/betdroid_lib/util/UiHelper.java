package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalmenia.betdroid_lib.R;

/** Small UI helpers: the soft keyboard and a plain message dialog. */
public class UiHelper {

    /** Hides the soft keyboard of the view's window after the given delay (ms). */
    public static void hideVirtualKeyboard(View view, long delay) {
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, delay);
    }

    /** Shows the message with an OK button. */
    public static void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(LocaleHelper.getString(activity, R.string.ok), null)
                .show();
    }
}
