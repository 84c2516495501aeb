package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Contest;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;
import com.dalmenia.betdroid_lib.nativeNetwork.model.JsonParcelable;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;

import java.util.ArrayList;
import java.util.List;

/** One leg of an entry with the entry's wager for it (none before picks are made). */
public class EntryLeg extends JsonParcelable {
    private Contest contest;
    private Leg leg;
    private long entrySeq;
    private Wager wager;
    private boolean currentLeg;

    public EntryLeg(Contest contest, Leg leg, long entrySeq, Wager wager, boolean currentLeg) {
        this.contest = contest;
        this.leg = leg;
        this.entrySeq = entrySeq;
        this.wager = wager;
        this.currentLeg = currentLeg;
    }

    public Contest getContest() {
        return contest;
    }

    public Leg getLeg() {
        return leg;
    }

    public long getEntrySeq() {
        return entrySeq;
    }

    public List<Detail> getContestWagerDetail() {
        return wager != null && wager.getDetails() != null ? wager.getDetails() : new ArrayList<>();
    }

    public boolean hasPicks() {
        return !getContestWagerDetail().isEmpty();
    }

    /** Graded picks won and lost, "won-lost". */
    public String winLosRecordText() {
        int won = 0;
        int lost = 0;
        for (Detail detail : getContestWagerDetail()) {
            if (detail.isGraded() && detail.getResult() > 0) {
                won++;
            } else if (detail.isGraded() && detail.getResult() < 0) {
                lost++;
            }
        }
        return won + "-" + lost;
    }

    public String legDesc() {
        return leg.getLegDesc() != null ? leg.getLegDesc() : "Leg " + leg.getLeg();
    }

    public String picksDesc() {
        if (hasPicks()) {
            return getContestWagerDetail().size() + " picks (" + winLosRecordText() + ")";
        }
        return isCurrentLeg() ? leg.getNumPicks() + " picks needed" : "No picks";
    }

    public boolean isCurrentLeg() {
        return currentLeg;
    }

    /** Picks are made in the app on the open current leg of a contest that takes account-wagering picks. */
    public boolean canSubmitPicks() {
        return currentLeg && !hasPicks() && contest.isAllowAwPicks() && "Active".equalsIgnoreCase(leg.getLegStatus());
    }

    /** The picks are still to be made, and only at an EPOS terminal. */
    public boolean eposPicksRequired() {
        return currentLeg && !hasPicks() && contest.isAllowEposPicks() && !contest.isAllowAwPicks();
    }

    public static final Creator<EntryLeg> CREATOR = creator(EntryLeg.class);
}
