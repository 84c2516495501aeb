package com.dalmenia.betdroid_lib.network.retrofit2;

/** Receives the terms and conditions text that ServiceImpl.loadTACText loads. */
public interface TACResponseListener extends ServiceListener {

    void onSuccess(String content);

    void onFailure(Exception e);
}
