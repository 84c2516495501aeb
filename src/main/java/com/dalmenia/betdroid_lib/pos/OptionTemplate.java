package com.dalmenia.betdroid_lib.pos;

/** One option of a market template (e.g. "1", "X", "2"). */
public class OptionTemplate {

    private String name;

    public String getName() {
        return name;
    }
}
