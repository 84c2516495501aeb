package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A leg (round) of a contest: how many picks it takes until its cutoff, and the lines offered for it. */
public class Leg extends JsonParcelable {
    @SerializedName("ContestId")
    private long contestId;
    @SerializedName("Leg")
    private long leg;
    @SerializedName("LegDesc")
    private String legDesc;
    @SerializedName("PickCutoff")
    private String pickCutoff;
    @SerializedName("LegStatus")
    private String legStatus;
    @SerializedName("NumPicks")
    private int numPicks;
    @SerializedName("Lines")
    private List<Detail> lines;

    public long getLeg() {
        return leg;
    }

    public String getLegDesc() {
        return legDesc;
    }

    public String getLegStatus() {
        return legStatus;
    }

    public int getNumPicks() {
        return numPicks;
    }

    public List<Detail> getLines() {
        return lines;
    }

    public static final Creator<Leg> CREATOR = creator(Leg.class);
}
