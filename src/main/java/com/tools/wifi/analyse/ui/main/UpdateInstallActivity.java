/*
 * PlainActivity offering an update: the update button opens this app's store page through
 * RecommendUtil.openStore and closes the screen, while later only closes it. Both buttons are made
 * visible here.
 */
package com.tools.wifi.analyse.ui.main;

import android.os.Bundle;
import android.view.View;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.ads.RecommendUtil;
import com.tools.wifi.analyse.base.PlainActivity;

public class UpdateInstallActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage.setText(R.string.new_version);
        showButton(mAction, R.string.update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageName is this app's own package, so the store opens on this app's
                // listing; the screen then finishes either way.
                RecommendUtil.openStore(getPackageName());
                finish();
            }
        });
        showButton(mCancel, R.string.later, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
