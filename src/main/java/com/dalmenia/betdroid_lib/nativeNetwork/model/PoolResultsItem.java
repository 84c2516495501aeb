package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

/** A standings row: a place and entry with its points, the user's own entry, or a row counting the entries not shown. */
public class PoolResultsItem {
    @SerializedName("PlaceText")
    private String placeText;
    @SerializedName("EntryDesc")
    private String entryDesc;
    @SerializedName("Points")
    private String points;
    @SerializedName("MyEntry")
    private boolean myEntry;
    @SerializedName("MoreCount")
    private boolean moreCount;

    public String getPlaceText() {
        return placeText;
    }

    public String getEntryDesc() {
        return entryDesc;
    }

    public String getPoints() {
        return points;
    }

    public boolean isMyEntry() {
        return myEntry;
    }

    public boolean isMoreCount() {
        return moreCount;
    }
}
