package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The favourite (star) icon of a section header. */
public class FavouriteIconView extends FontIconTextView {

    public FavouriteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
