package com.dalmenia.betdroid_lib.network.retrofit2;

/** A listener that ServiceImpl reports its results to. */
public interface ServiceListener {
}
