package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One entry as the backend answers it: its contest, the current and previous legs, and the entry's wagers. */
public class GetEntryDetails {
    @SerializedName("Contest")
    private Contest contest;
    @SerializedName("CurrentLeg")
    private Leg currentLeg;
    @SerializedName("PreviousLegs")
    private List<Leg> previousLegs;
    @SerializedName("Wagers")
    private List<Wager> wagers;

    public Contest getContest() {
        return contest;
    }

    public Leg getCurrentLeg() {
        return currentLeg;
    }

    public List<Leg> getPreviousLegs() {
        return previousLegs;
    }

    public List<Wager> getWagers() {
        return wagers;
    }
}
