package com.dalmenia.betdroid_lib.listitem;

import android.view.View;

/** Holds a row's root view (and, in subclasses, its child views). */
public class ListItemHolder {

    public final View rootView;

    public ListItemHolder(View rootView) {
        this.rootView = rootView;
    }
}
