package com.tools.wifi.analyse.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.tools.wifi.analyse.ads.AdConfig;
import com.tools.wifi.analyse.util.SpUtil;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

/**
 * On joining a network not joined before, offers the new Wi-Fi window.
 */
public class WifiDataService extends Service {
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                String key = "joined_" + WifiHelper.getConnectionInfo(context).getSSID();
                if (SpUtil.getInt(key, 0) == 0) {
                    SpUtil.putInt(key, 1);
                    if (AdConfig.isShowNewWifiAct()) {
                        AdConfig.triggerConnectNewWifiWindow(context);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
