/*
 * AlertDialog made only through its Builder, which collects a message and a positive button label
 * and passes them to the private constructor. The button has no click listener, so tapping it just
 * closes the dialog.
 */
package com.dalmenia.betdroid_lib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/** A message dialog with one button in the Epcot colours (ThemeHelper, initialised by the caller). */
public class EpcotAlertDialog extends AlertDialog {

    private EpcotAlertDialog(Context context, String message, String positiveButton) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, positiveButton, (OnClickListener) null);
    }

    @Override
    protected void onStart() {
        // Colours are set after super.onStart, because getButton returns the button only once the
        // dialog has been created.
        super.onStart();
        // ThemeHelper's colours are read each time the dialog starts, so they must be initialised
        // by then.
        getWindow().setBackgroundDrawable(new ColorDrawable(ThemeHelper.getEpcotBackgroundColor()));
        getButton(BUTTON_POSITIVE).setTextColor(ThemeHelper.getNegativeBtnTxtColor());
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder positiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        /**
         * A message or label that was never set is passed on as null.
         */
        public EpcotAlertDialog build() {
            return new EpcotAlertDialog(context, message, positiveButton);
        }
    }
}
