package com.dalvovel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and the date texts shown in the market-price charts and on posts.
 */
public class TimeUtils {

    public static long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A time in milliseconds as a day-month-year text, e.g. "08-09-2020".
     */
    public static String convertMilliSecosToStringDateDMY(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(millis));
    }

    /**
     * A Unix timestamp in seconds, as the server sends it, as a date text, e.g. "08 Sep 2020".
     */
    public static String convertTimestampToGStringDate(long timestamp) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timestamp * 1000L));
    }
}
