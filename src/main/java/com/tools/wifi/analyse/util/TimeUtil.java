/*
 * True when the timestamp's yyyy-MM-dd day from DateUtil matches today's in the default time zone.
 */
package com.tools.wifi.analyse.util;

public class TimeUtil {
    public static boolean isToday(long timeMillis) {
        return DateUtil.formatDay(timeMillis).equals(DateUtil.formatDay(System.currentTimeMillis()));
    }
}
