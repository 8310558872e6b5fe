/*
 * A PlainActivity titled wifi_boost, opened through start, which passes the caller's from value as
 * an int extra named "from".
 */
package com.tools.wifi.analyse.ui.boost.activity;

import android.app.Activity;
import android.content.Intent;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class WifiBoostActivity extends PlainActivity {
    public static void start(Activity activity, int from) {
        activity.startActivity(new Intent(activity, WifiBoostActivity.class).putExtra("from", from));
    }

    @Override
    protected int getTitleRes() {
        return R.string.wifi_boost;
    }
}
