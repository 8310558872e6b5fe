/*
 * Joins model, SDK level and configuration locale with semicolons, giving a string shaped like
 * MODEL;28;en_US.
 */
package com.tools.wifi.analyse.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {
    public static String getDeviceInfo(Context context) {
        return Build.MODEL + ";" + Build.VERSION.SDK_INT + ";" + context.getResources().getConfiguration().locale;
    }
}
