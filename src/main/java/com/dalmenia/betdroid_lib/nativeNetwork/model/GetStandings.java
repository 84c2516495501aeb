package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One pool's standings as the backend answers them: its status and its rows, best first. */
public class GetStandings {
    @SerializedName("PoolStatus")
    private String poolStatus;
    @SerializedName("PoolResultsItems")
    private List<PoolResultsItem> poolResultsItems;

    public String getPoolStatus() {
        return poolStatus;
    }

    public List<PoolResultsItem> getPoolResultsItems() {
        return poolResultsItems;
    }
}
