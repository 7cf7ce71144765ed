// Stand-in for RxTools' RxTimeTool (com.vondear.rxtools), which no registry serves: "yyyy-MM-dd HH:mm:ss" times.
package com.vondear.rxtools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds of the time text, or -1 when it does not match the pattern.
     */
    public static long string2Milliseconds(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static Date string2Date(String time) {
        return new Date(string2Milliseconds(time));
    }
}
