package com.dalmenia.betdroid_lib.listitem.event;

import android.view.View;

/** The event summary views of a row, found under the given root. */
public class EventSummaryViewHolder {

    public final View rootView;

    private EventSummaryViewHolder(View root) {
        rootView = root;
    }

    public static EventSummaryViewHolder forView(View root) {
        return new EventSummaryViewHolder(root);
    }
}
