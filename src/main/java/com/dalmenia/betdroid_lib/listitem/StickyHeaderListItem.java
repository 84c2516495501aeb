package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

/** A row that can also be drawn as the list's sticky header. */
public interface StickyHeaderListItem {

    View createHeaderView(ViewGroup parent);
}
