package com.dalmenia.betdroid_lib.content_description;

/** The criteria of a bet search; each row that searches holds its own copy. */
public class ContentDescMS2BetSearch implements Cloneable {

    @Override
    public ContentDescMS2BetSearch clone() {
        try {
            return (ContentDescMS2BetSearch) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
