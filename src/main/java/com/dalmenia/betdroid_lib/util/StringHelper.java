/*
 * Null and "" count as empty, but a blank " " does not.
 */
package com.dalmenia.betdroid_lib.util;

public class StringHelper {

    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }
}
