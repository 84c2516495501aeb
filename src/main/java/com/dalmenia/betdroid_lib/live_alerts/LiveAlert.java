package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.R;

/** The alerts a user can subscribe to for an event: a title, and whether it is one of the top alerts. */
public enum LiveAlert {
    KICK_OFF(R.string.live_alert_kick_off, true),
    GOAL(R.string.live_alert_goal, true),
    RED_CARD(R.string.live_alert_red_card, false),
    HALF_TIME(R.string.live_alert_half_time, false),
    FULL_TIME(R.string.live_alert_full_time, true);

    private final int titleId;
    private final boolean top;

    LiveAlert(int titleId, boolean top) {
        this.titleId = titleId;
        this.top = top;
    }

    public int getTitleID() {
        return titleId;
    }

    public boolean isTop() {
        return top;
    }
}
