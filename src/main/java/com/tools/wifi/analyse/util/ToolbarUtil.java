package com.tools.wifi.analyse.util;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarUtil {
    /** Makes the toolbar the activity's action bar, with the title. */
    public static void setup(String title, Toolbar toolbar, AppCompatActivity activity) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
    }
}
