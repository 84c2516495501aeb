package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

/** One row of a list: its type, its id and its view, bound on the parent it goes into. */
public interface GeneralListItem {

    ListItemViewType getViewType();

    int getId();

    View getView(View convertView, ViewGroup parent, boolean nextItemIsSectionDivider);

    boolean isSectionDivider();
}
