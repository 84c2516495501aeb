package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Contest;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A contest of My Entries: its current leg and the user's entries in it. */
public class ContestEntryGroupItem {
    @SerializedName("Contest")
    private Contest contest;
    @SerializedName("CurrentLeg")
    private Leg currentLeg;
    @SerializedName("Entries")
    private List<ContestEntryItem> entries;

    public boolean isActive() {
        return "Active".equalsIgnoreCase(contest.getStatus());
    }

    /** True when an entry still needs its picks for the current leg. */
    public boolean isHasPicksNeededWarnings() {
        for (ContestEntryItem entry : entries) {
            if (entry.isPicksNeededWarning()) {
                return true;
            }
        }
        return false;
    }

    public String getContestName() {
        return contest.getName();
    }

    public String getCurrentLegDesc() {
        return currentLeg.getLegDesc();
    }

    public String getCurrentLegStatus() {
        return currentLeg.getLegStatus();
    }

    public List<ContestEntryItem> getContestEntryItemList() {
        return entries;
    }
}
