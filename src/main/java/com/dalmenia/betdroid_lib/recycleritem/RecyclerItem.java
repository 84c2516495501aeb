package com.dalmenia.betdroid_lib.recycleritem;

import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

/** One row of a recycler list: H is its view holder, S the state the row keeps while shown. */
public interface RecyclerItem<H, S> {

    int getId();

    RecyclerItemType getType();

    boolean isSectionDivider();

    S onCreateItemState();

    boolean isValidHolder(Object holder);

    void onBindViewHolder(H holder, S itemState, AdapterCallback adapterCallback, boolean showSeparator, boolean dragHandle);
}
