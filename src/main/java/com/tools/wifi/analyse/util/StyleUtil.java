/*
 * Replaces the activity window's background with the given drawable resource.
 */
package com.tools.wifi.analyse.util;

import android.app.Activity;

public class StyleUtil {
    public static void setBackground(Activity activity, int drawableRes) {
        activity.getWindow().setBackgroundDrawableResource(drawableRes);
    }
}
