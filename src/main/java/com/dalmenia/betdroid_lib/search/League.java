package com.dalmenia.betdroid_lib.search;

/** A league of the search results (ItemsGroupListItem.leagues). */
public class League {
}
