package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

/** The reasons the backend refuses a pick, with the message shown for each. */
public enum ApiFaultReason {
    WrongPickCount("Wrong number of picks for this leg. "),
    DuplicateGame("Only one pick a game. "),
    PastCutoff("The pick cutoff has passed. "),
    NotOffered("This line is not offered. ");

    private final String message;

    ApiFaultReason(String message) {
        this.message = message;
    }

    /** The fault's message; empty when the fault names no reason this app knows. */
    public static String getErrorMessage(ApiFaultException2 fault) {
        return fault.getFaultReason() != null ? fault.getFaultReason().message : "";
    }
}
