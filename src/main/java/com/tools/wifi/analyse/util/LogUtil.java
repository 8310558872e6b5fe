/*
 * Writes messages at debug level under the one WifiAnalyse tag.
 */
package com.tools.wifi.analyse.util;

import android.util.Log;

public class LogUtil {
    public static void log(String message) {
        Log.d("WifiAnalyse", message);
    }
}
