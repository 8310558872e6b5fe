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
    public interface Tracker {
        void logEvent(String category, String action);
    }

    public static Tracker h; // event tracker
    public static String i; // device info

    private static a_2 instance;
    private final Context app;
    private final Map<String, String> remote = new HashMap<>();
    private final Set<Integer> readySlots = new HashSet<>();
    private boolean fullReady;

    private a_2(Context app) {
        this.app = app;
    }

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

    public String a(String key, String defaultValue) {
        String value = remote.get(key);
        return value == null ? defaultValue : value;
    }

    public void put(String key, String value) {
        remote.put(key, value);
    }

    public boolean a(int slot) {
        return readySlots.contains(slot);
    }

    public void b(int slot) {
        readySlots.add(slot);
        log("native loaded", "slot " + slot);
    }

    public void a(int slot, FrameLayout frame, FrameLayout.LayoutParams lp, String scene) {
        if (readySlots.remove(slot)) {
            TextView ad = new TextView(frame.getContext());
            ad.setText("AD: " + scene);
            frame.removeAllViews();
            frame.addView(ad, lp);
            log("native shown", scene);
        }
    }

    public boolean p() {
        return fullReady;
    }

    public void t() {
        fullReady = true;
        log("full loaded", "");
    }

    public void b(String scene) {
        a(e.All, scene);
    }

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
