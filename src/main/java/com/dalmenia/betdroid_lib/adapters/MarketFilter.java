package com.dalmenia.betdroid_lib.adapters;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

/** Market filters that are not a POS market template; their ids stay apart from the templates' ids. */
public enum MarketFilter {
    TOP_RESULTS(-1, R.string.market_filter_top_results);

    private final int id;
    private final int nameResId;

    MarketFilter(int id, int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return BetdroidApplication.instance().getString(nameResId);
    }

    /** The filter with this id, or null. */
    public static MarketFilter withId(int id) {
        for (MarketFilter filter : values()) {
            if (filter.id == id) {
                return filter;
            }
        }
        return null;
    }
}
