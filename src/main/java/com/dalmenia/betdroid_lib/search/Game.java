package com.dalmenia.betdroid_lib.search;

/** A game (market) of an event, of one market template. */
public class Game {

    private int templateId;

    public int getTemplateId() {
        return templateId;
    }
}
