package com.dalmenia.betdroid_lib;

/** The sports the rows know: id, icon glyph (see util.FontIconSelector) and the texts for its groups. */
public enum Sports {
    OTHER(0, "\u2605", Measures.LEAGUES),
    SOCCER(1, "\u26BD", Measures.LEAGUES),
    BASKETBALL(2, "\uD83C\uDFC0", Measures.LEAGUES),
    TENNIS(3, "\uD83C\uDFBE", Measures.TOURNAMENTS),
    HORSE_RACING(4, "\uD83C\uDFC7", Measures.MEETINGS);

    public final long id;
    public final String glyph;
    public final Measures measures;

    Sports(long id, String glyph, Measures measures) {
        this.id = id;
        this.glyph = glyph;
        this.measures = measures;
    }

    /** The sport with this id; OTHER for an id no sport has. */
    public static Sports getSportByID(long id) {
        for (Sports sport : values()) {
            if (sport.id == id) {
                return sport;
            }
        }
        return OTHER;
    }

    /** What a sport's events are grouped in: the more / less texts of a group and the all-events text. */
    public static class Measures {
        static final Measures LEAGUES = new Measures(R.string.sports_more_leagues,
                R.string.sports_less_leagues, R.string.sports_all_events);
        static final Measures TOURNAMENTS = new Measures(R.string.sports_more_tournaments,
                R.string.sports_less_tournaments, R.string.sports_all_matches);
        static final Measures MEETINGS = new Measures(R.string.sports_more_meetings,
                R.string.sports_less_meetings, R.string.sports_all_races);

        private final int moreStringId;
        private final int lessStringId;
        private final int alertsAllEventsStringId;

        private Measures(int moreStringId, int lessStringId, int alertsAllEventsStringId) {
            this.moreStringId = moreStringId;
            this.lessStringId = lessStringId;
            this.alertsAllEventsStringId = alertsAllEventsStringId;
        }

        public int getMoreStringID() {
            return moreStringId;
        }

        public int getLessStringID() {
            return lessStringId;
        }

        public int getAlertsAllEventsStringId() {
            return alertsAllEventsStringId;
        }
    }
}
