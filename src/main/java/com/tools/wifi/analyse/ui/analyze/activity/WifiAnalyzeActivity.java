/*
 * A PlainActivity that sets only its toolbar title; the message and buttons are left untouched.
 */
package com.tools.wifi.analyse.ui.analyze.activity;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class WifiAnalyzeActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.wifi_analyze;
    }
}
