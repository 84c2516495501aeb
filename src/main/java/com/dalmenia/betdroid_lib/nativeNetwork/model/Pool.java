/*
 * Gson model of one pool that maps the JSON keys Id, ContestId and PoolDesc. It has no setters, so
 * Gson fills the fields when a response is read.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.SerializedName;

/** A standings pool of a contest. */
public class Pool {
    @SerializedName("Id")
    private long id;
    @SerializedName("ContestId")
    private long contestId;
    @SerializedName("PoolDesc")
    private String poolDesc;

    public long getId() {
        return id;
    }

    public long getContestId() {
        return contestId;
    }

    public String getPoolDesc() {
        return poolDesc;
    }
}
