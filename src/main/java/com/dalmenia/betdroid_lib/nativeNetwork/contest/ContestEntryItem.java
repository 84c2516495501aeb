package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.google.gson.annotations.SerializedName;

/** One of the user's entries in a contest, and whether it holds its picks for the current leg. */
public class ContestEntryItem {
    @SerializedName("Id")
    private long id;
    @SerializedName("Name")
    private String entryName;
    @SerializedName("HasPicks")
    private boolean hasPicks;

    public long getId() {
        return id;
    }

    public String getEntryName() {
        return entryName;
    }

    public boolean isPicksNeededWarning() {
        return !hasPicks;
    }

    public String getEntryPickStatus() {
        return hasPicks ? "Picks made" : "Picks needed";
    }
}
