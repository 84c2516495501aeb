package com.dalmenia.betdroid_lib.search;

import android.text.format.Time;

import java.util.List;

/** An event of the search results, with its games (one per market template). */
public class Event {

    private String eventShortName;
    private String sportName;
    private String leagueName;
    /** Start, in milliseconds since the epoch. */
    private long startTime;
    private List<Game> games;
    private long id;

    public String getEventShortName() {
        return eventShortName;
    }

    public String getSportName() {
        return sportName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public Time getStartTime() {
        Time time = new Time();
        time.set(startTime);
        return time;
    }

    /** The event's game of this market template, or null. */
    public Game getGameByTemplateId(int templateId) {
        if (games != null) {
            for (Game game : games) {
                if (game.getTemplateId() == templateId) {
                    return game;
                }
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }
}
