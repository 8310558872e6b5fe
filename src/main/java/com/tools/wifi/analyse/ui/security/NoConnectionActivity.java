/*
 * Shows the no-connection message with a Retry button. A tap checks connectivity through
 * NetworkUtil and, only when connected, opens the spy scan or signal strength screen and finishes
 * itself. Otherwise the screen simply stays.
 */
package com.tools.wifi.analyse.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;
import com.tools.wifi.analyse.ui.signal.SignalStrengthActivity;
import com.tools.wifi.analyse.ui.spy.SpyScanActivity;
import com.tools.wifi.analyse.util.NetworkUtil;

/** Retry opens the screen that extra "from" names ("spy" or "signal_strength") once connected. */
public class NoConnectionActivity extends PlainActivity {
    /**
     * Reads the extra on every call, so the title and the Retry target always agree; a missing or
     * other value gives false and means the signal strength screen.
     */
    private boolean isSpy() {
        return "spy".equals(getIntent().getStringExtra("from"));
    }

    @Override
    protected int getTitleRes() {
        return isSpy() ? R.string.spy_detect : R.string.signal_strength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage.setText(R.string.no_connection);
        showButton(mAction, R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(NoConnectionActivity.this)) {
                    startActivity(new Intent(NoConnectionActivity.this, isSpy() ? SpyScanActivity.class : SignalStrengthActivity.class));
                    finish();
                }
            }
        });
    }
}
