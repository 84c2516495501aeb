package com.dalmenia.betdroid_lib.search;

/** A tournament of the search results. */
public class Tournament {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
