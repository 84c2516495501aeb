package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to submitted picks: the sold ticket (time, ETSN) and its wager, or, when a pick was refused,
 * no ticket and the wager's picks with their errors.
 */
public class ContestSubmitSportsBetRes implements Parcelable {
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

    /** Parcelled as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContestSubmitSportsBetRes> CREATOR = new Creator<ContestSubmitSportsBetRes>() {
        @Override
        public ContestSubmitSportsBetRes createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ContestSubmitSportsBetRes.class);
        }

        @Override
        public ContestSubmitSportsBetRes[] newArray(int size) {
            return new ContestSubmitSportsBetRes[size];
        }
    };
}
