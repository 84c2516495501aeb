package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Date texts of the contest screens. */
public class DateUtil {

    /** The backend's UTC time ("2020-11-21T02:21:51Z") in local time, "Nov 21, 2020 2:21 AM"; an unreadable one as given. */
    public static String getFormattedSubmitString(String soldDt) {
        SimpleDateFormat backend = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        backend.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(backend.parse(soldDt));
        } catch (ParseException e) {
            return soldDt;
        }
    }
}
