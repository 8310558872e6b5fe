package com.bestgo.adsplugin.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad network and remote settings plugin (mangled names kept). No network is
 * used: a remote value is its default unless one was put for the key; a load makes a native slot
 * or the full ad ready at once; showing a ready native slot puts one plain view labelled as an ad
 * into the frame; showing a ready full ad uses it up. Events go to the tracker h.
 */
public class a_2 {
    /** Receives the plugin's events. */
    public interface Tracker {
        void logEvent(String category, String action);
    }

    /** The event tracker. */
    public static Tracker h;
    /** The device info sent with requests. */
    public static String i;

    private static a_2 instance;
    private final Context app;
    private final Map<String, String> remote = new HashMap<>();
    private final Set<Integer> readySlots = new HashSet<>();
    private boolean fullReady;

    private a_2(Context app) {
        this.app = app;
    }

    /** The plugin of the application the context belongs to. */
    public static synchronized a_2 a(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Starts the plugin with an app id (null: the one in the manifest). */
    public void a(String appId) {
        log("init", i);
    }

    /** The remote value of a key. */
    public String a(String key, String defaultValue) {
        String value = remote.get(key);
        return value == null ? defaultValue : value;
    }

    /** Puts a remote value, as the settings server would. */
    public void put(String key, String value) {
        remote.put(key, value);
    }

    /** Whether native slot is ready. */
    public boolean a(int slot) {
        return readySlots.contains(slot);
    }

    /** Loads native slot. */
    public void b(int slot) {
        readySlots.add(slot);
        log("native loaded", "slot " + slot);
    }

    /** Shows native slot in the frame when it is ready. */
    public void a(int slot, FrameLayout frame, FrameLayout.LayoutParams lp, String scene) {
        if (readySlots.remove(slot)) {
            TextView ad = new TextView(frame.getContext());
            ad.setText("AD: " + scene);
            frame.removeAllViews();
            frame.addView(ad, lp);
            log("native shown", scene);
        }
    }

    /** Whether the full-screen ad is ready. */
    public boolean p() {
        return fullReady;
    }

    /** Loads the full-screen ad. */
    public void t() {
        fullReady = true;
        log("full loaded", "");
    }

    /** Shows the full-screen ad when it is ready. */
    public void b(String scene) {
        a(e.All, scene);
    }

    /** Shows the full-screen ad of the given networks when it is ready. */
    public void a(e networks, String scene) {
        if (fullReady) {
            fullReady = false;
            log("full shown " + networks, scene);
        }
    }

    private void log(String action, String scene) {
        if (h != null) {
            h.logEvent("ads " + action, scene);
        }
    }
}
