/*
 * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, with a fresh formatter each
 * call.
 */
package com.tools.wifi.analyse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String formatDay(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
