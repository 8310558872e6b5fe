package com.tools.wifi.analyse.util;

import android.content.Context;
import android.content.Intent;

public class ServiceUtil {
    /** Starts the service; where the system refuses a start from the background, that is logged. */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            LogUtil.log("service not started: " + e);
        }
    }
}
