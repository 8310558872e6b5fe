package com.tools.wifi.analyse.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Calls onUnlock at each unlock of the screen, unless it last fired less than getSepTime() ago.
 */
abstract class UnlockService extends Service {
    private Long mLastFired;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long now = System.currentTimeMillis();
            if ((mLastFired == null || now - mLastFired >= getSepTime()) && onUnlock()) {
                mLastFired = now;
            }
        }
    };

    protected abstract boolean onUnlock();

    protected abstract long getSepTime();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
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
