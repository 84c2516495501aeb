package com.dalmenia.betdroid_lib.nativeNetwork.contest;

/** The kinds of contest; the picks of a Sports contest can be listed. */
public enum ContestType {
    Sports,
    Racing
}
