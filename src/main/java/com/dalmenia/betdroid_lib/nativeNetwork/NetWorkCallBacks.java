package com.dalmenia.betdroid_lib.nativeNetwork;

import retrofit2.Response;

/** The answer of a backend call, on the main thread: the HTTP response, or the failure when none came. */
public interface NetWorkCallBacks {

    void onSuccess(Response response);

    void onFailure(Object error);
}
