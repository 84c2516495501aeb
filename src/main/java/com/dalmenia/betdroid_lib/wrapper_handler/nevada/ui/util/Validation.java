package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util;

/** The login screens' input patterns. */
public class Validation {

    public static final String EmailAddressValidationPattern = "[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}";
}
