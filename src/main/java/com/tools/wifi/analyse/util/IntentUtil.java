/*
 * Starts an activity, turning the ActivityNotFoundException for an intent nothing handles into a
 * LogUtil debug line instead of a crash.
 */
package com.tools.wifi.analyse.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.log("no activity for " + intent);
        }
    }
}
