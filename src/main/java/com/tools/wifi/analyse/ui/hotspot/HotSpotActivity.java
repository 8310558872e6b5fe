/*
 * A PlainActivity that supplies only its toolbar title, hot_spot.
 */
package com.tools.wifi.analyse.ui.hotspot;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;

public class HotSpotActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.hot_spot;
    }
}
