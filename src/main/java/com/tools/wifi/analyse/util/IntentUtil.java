package com.tools.wifi.analyse.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {
    /** Starts the activity; a missing one is logged instead of crashing the caller. */
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.log("no activity for " + intent);
        }
    }
}
