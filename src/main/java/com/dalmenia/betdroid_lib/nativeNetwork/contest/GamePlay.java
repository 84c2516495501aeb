package com.dalmenia.betdroid_lib.nativeNetwork.contest;

/** The plays a pick can make on a game; CorrectTotalScore is the tie-breaker. */
public enum GamePlay {
    VSpread,
    HSpread,
    Over,
    Under,
    VMoney,
    HMoney,
    CorrectTotalScore
}
