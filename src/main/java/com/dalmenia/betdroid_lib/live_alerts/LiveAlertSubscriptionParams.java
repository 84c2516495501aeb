package com.dalmenia.betdroid_lib.live_alerts;

import java.util.List;

/** One event's live alert subscription as the backend takes it: the event and the alerts wanted (none unsubscribes). */
public class LiveAlertSubscriptionParams {

    private final long eventId;
    private final List<LiveAlert> alerts;

    public LiveAlertSubscriptionParams(long eventId, List<LiveAlert> alerts) {
        this.eventId = eventId;
        this.alerts = alerts;
    }
}
