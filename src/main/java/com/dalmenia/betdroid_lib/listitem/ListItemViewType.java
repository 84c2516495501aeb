package com.dalmenia.betdroid_lib.listitem;

/** The kinds of rows, one per GeneralListItem class. */
public enum ListItemViewType {
    HEADER,
    FILTER,
    ITEMS_GROUP,
    LEAGUE_ALERT_EVENT,
    GRID_MARKET_FILTER,
    MULTI_TEASER,
    TOURNAMENT
}
