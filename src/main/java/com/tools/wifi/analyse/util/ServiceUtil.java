/*
 * Starts a service, logging instead of propagating the IllegalStateException that startService
 * throws when the app may not start one.
 */
package com.tools.wifi.analyse.util;

import android.content.Context;
import android.content.Intent;

public class ServiceUtil {
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            LogUtil.log("service not started: " + e);
        }
    }
}
