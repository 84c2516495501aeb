package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

/** The location preference stored for a boundary zone; the value is the stored (and shown) text. */
public enum LocationPrefOption {
    Unknown(""),
    NoTracking("Do not locate"),
    OnDemand("Locate on demand"),
    Track("Track location"),
    NotSpecified("Not Specified");

    private final String value;

    LocationPrefOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The option stored under the given text; Unknown for any other text, null included. */
    public static LocationPrefOption valueOfString(String value) {
        for (LocationPrefOption option : values()) {
            if (option.value.equals(value)) {
                return option;
            }
        }
        return Unknown;
    }
}
