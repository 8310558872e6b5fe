package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/** Stand-in for the analytics SDK's app event logger (mangled name kept): logs the activation. */
public class g {
    public static void a(Application application) {
        Log.i("AppEvents", "activated " + application.getPackageName());
    }
}
