/*
 * A PlainActivity screen whose only own behaviour is supplying the wifi_security string as its
 * title.
 */
package com.tools.wifi.analyse.ui.security;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class WifiSecurityActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.wifi_security;
    }
}
