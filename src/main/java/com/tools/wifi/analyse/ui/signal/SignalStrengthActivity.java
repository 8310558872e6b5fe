/*
 * A PlainActivity screen that only supplies the signal_strength string as its title.
 */
package com.tools.wifi.analyse.ui.signal;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class SignalStrengthActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.signal_strength;
    }
}
