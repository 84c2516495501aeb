/*
 * Gson model of one entry's wager on a leg: the JSON keys Id, Leg, EntryId and Details fill the
 * fields, and only the leg and the details have getters.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An entry's picks for one leg. */
public class Wager {
    @SerializedName("Id")
    private long id;
    @SerializedName("Leg")
    private long leg;
    @SerializedName("EntryId")
    private long entryId;
    @SerializedName("Details")
    private List<Detail> details;

    public long getLeg() {
        return leg;
    }

    public List<Detail> getDetails() {
        return details;
    }
}
