/*
 * Reacts to Wi-Fi network state broadcasts through ReceiverService. On each connected state it
 * records the current SSID in preferences under joined_ plus the SSID, so a network counts as new
 * only the first time it is seen.
 */
package com.tools.wifi.analyse.service;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.tools.wifi.analyse.ads.AdConfig;
import com.tools.wifi.analyse.util.SpUtil;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

/**
 * On joining a network not joined before, offers the new Wi-Fi window.
 */
public class WifiDataService extends ReceiverService {
    public WifiDataService() {
        super(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null && info.isConnected()) {
            String key = "joined_" + WifiHelper.getConnectionInfo(context).getSSID();
            // The flag is stored before the window check, so a network counts as joined even when
            // isShowNewWifiAct is false and no window is offered.
            if (SpUtil.getInt(key, 0) == 0) {
                SpUtil.putInt(key, 1);
                if (AdConfig.isShowNewWifiAct()) {
                    AdConfig.triggerConnectNewWifiWindow(context);
                }
            }
        }
    }
}
