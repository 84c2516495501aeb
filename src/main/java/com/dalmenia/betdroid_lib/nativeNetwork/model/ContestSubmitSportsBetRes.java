package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to submitted picks: the sold ticket (time, ETSN) and its wager, or, when a pick was refused,
 * no ticket and the wager's picks with their errors.
 */
public class ContestSubmitSportsBetRes extends JsonParcelable {
    @SerializedName("SoldDt")
    private String soldDt;
    @SerializedName("ETSN")
    private String etsn;
    @SerializedName("EntrySeq")
    private long entrySeq;
    @SerializedName("Wager")
    private Wager wager;

    public String getSoldDt() {
        return soldDt;
    }

    public String getETSN() {
        return etsn;
    }

    public long getEntrySeq() {
        return entrySeq;
    }

    public Wager getWager() {
        return wager;
    }

    public static final Creator<ContestSubmitSportsBetRes> CREATOR = creator(ContestSubmitSportsBetRes.class);
}
