package com.dalmenia.betdroid_lib.recyclerview;

/** What a recycler adapter hands its rows when binding them. */
public interface AdapterCallback {
}
