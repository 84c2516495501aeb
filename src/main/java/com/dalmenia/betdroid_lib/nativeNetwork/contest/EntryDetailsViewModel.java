package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;

import java.util.ArrayList;
import java.util.List;

/**
 * The legs of an entry, previous legs first and the current leg last, each with the entry's wager for that leg.
 * wagerIndex is the entry's number in its contest (the N of "name#N").
 */
public class EntryDetailsViewModel {
    private final List<EntryLeg> entryLegs = new ArrayList<>();

    public EntryDetailsViewModel(GetEntryDetails details, int wagerIndex) {
        List<Leg> legs = new ArrayList<>();
        if (details.getPreviousLegs() != null) {
            legs.addAll(details.getPreviousLegs());
        }
        if (details.getCurrentLeg() != null) {
            legs.add(details.getCurrentLeg());
        }
        for (Leg leg : legs) {
            Wager legWager = null;
            for (Wager wager : details.getWagers()) {
                if (wager.getLeg() == leg.getLeg()) {
                    legWager = wager;
                }
            }
            entryLegs.add(new EntryLeg(details.getContest(), leg, wagerIndex, legWager, leg == details.getCurrentLeg()));
        }
    }

    public List<EntryLeg> getEntryLegs() {
        return entryLegs;
    }
}
