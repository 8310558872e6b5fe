/*
 * A PlainActivity screen that only supplies the spy_detect string as its title.
 */
package com.tools.wifi.analyse.ui.spy;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class SpyScanActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.spy_detect;
    }
}
