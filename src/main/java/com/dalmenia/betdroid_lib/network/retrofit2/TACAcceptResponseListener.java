package com.dalmenia.betdroid_lib.network.retrofit2;

/** Learns whether ServiceImpl.acceptTACText recorded the acceptance of the terms. */
public interface TACAcceptResponseListener extends ServiceListener {

    void onAcceptSuccess();

    void onAcceptFailure(Exception e);
}
