package com.cyraren.yyjk.doctor.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the visit plan: the current month and the 7 days from today.
 */
public class DatesUtil {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Today's month, e.g. "2018年12月".
     */
    public static String getYM() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * Column headers of the week grid for today to today + 6, e.g. "周一\n12-17".
     */
    public static List<String> getWeekHeaders() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            list.add(WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + "\n" + format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The dates (yyyy-MM-dd) of the grid's 7 columns, today first.
     */
    public static List<String> getWeekDates() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
