/*
 * PlainActivity with a single buy button. Billing.purchase is called synchronously inside the
 * click, and its boolean result chooses between saving the vip flag and finishing, or showing
 * not_purchased and staying open.
 */
package com.tools.wifi.analyse.ui.main;

import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.Billing;
import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.PlainActivity;
import com.tools.wifi.analyse.util.SpUtil;

/** A purchase sets "vip" and returns RESULT_OK. */
public class PurchaseActivity extends PlainActivity {
    @Override
    protected int getTitleRes() {
        return R.string.vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage.setText(R.string.vip_offer);
        showButton(mAction, R.string.buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Billing.purchase(PurchaseActivity.this, "vip")) {
                    SpUtil.putBoolean("vip", true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The screen stays open after a failed purchase, so the user can press buy
                    // again.
                    mMessage.setText(R.string.not_purchased);
                }
            }
        });
    }
}
