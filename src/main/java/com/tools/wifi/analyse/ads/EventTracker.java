/*
 * Receives events through logEvent, both from this app and from anything that holds it as an
 * a_2.Tracker, and writes each one to the info log under the tag EventTracker.
 */
package com.tools.wifi.analyse.ads;

import android.content.Context;
import android.util.Log;

import com.bestgo.adsplugin.ads.a_2;

/**
 * Tracks the app's events (and the ad plugin's) by writing them to the log.
 */
public class EventTracker implements a_2.Tracker {
    private static EventTracker instance;

    /**
     * Creates the shared instance on the first call; synchronized so that two threads calling at
     * once cannot each create one.
     */
    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    @Override
    public void logEvent(String category, String action) {
        Log.i("EventTracker", category + ": " + action);
    }
}
