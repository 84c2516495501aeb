package com.dalmenia.betdroid_lib.ui.dialog;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialogs, shown on the support fragment manager (HomeFManager). */
public abstract class AbstractDialogFragment extends DialogFragment {
}
