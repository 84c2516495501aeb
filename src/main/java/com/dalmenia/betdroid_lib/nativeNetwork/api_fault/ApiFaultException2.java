package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

import com.google.gson.annotations.SerializedName;

/** A fault the backend reports for one pick. */
public class ApiFaultException2 {
    @SerializedName("FaultReason")
    private ApiFaultReason faultReason;

    public ApiFaultReason getFaultReason() {
        return faultReason;
    }
}
