package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A leg (round) of a contest: how many picks it takes until its cutoff, and the lines offered for it. */
public class Leg implements Parcelable {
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

    /** Parcelled as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Leg> CREATOR = new Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Leg.class);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}
