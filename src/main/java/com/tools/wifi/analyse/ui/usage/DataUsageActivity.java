/*
 * A PlainActivity screen that only supplies the data_usage string as its title.
 */
package com.tools.wifi.analyse.ui.usage;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class DataUsageActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.data_usage;
    }
}
