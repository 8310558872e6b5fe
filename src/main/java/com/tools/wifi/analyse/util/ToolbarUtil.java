/*
 * Gives the toolbar its title and then installs it as the activity's support action bar.
 */
package com.tools.wifi.analyse.util;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarUtil {
    public static void setup(String title, Toolbar toolbar, AppCompatActivity activity) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
    }
}
