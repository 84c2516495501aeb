package com.dalmenia.betdroid_lib.recycleritem;

/** The kinds of recycler rows, one view type each. */
public enum RecyclerItemType {
    CASH_OUT_DISCLAIMER, INFO_MESSAGE, SYSTEM_TABLE_HEADER, SYSTEM_TABLE_ROW
}
