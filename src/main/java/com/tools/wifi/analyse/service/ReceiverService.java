/*
 * Base for services driven by one broadcast action: the constructor fixes the action, onCreate
 * registers an inner receiver for it and onDestroy unregisters it, so subclasses only implement
 * onReceive.
 */
package com.tools.wifi.analyse.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Hands each broadcast of its action to onReceive while the service runs.
 */
abstract class ReceiverService extends Service {
    private final String mAction;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ReceiverService.this.onReceive(context, intent);
        }
    };

    ReceiverService(String action) {
        mAction = action;
    }

    protected abstract void onReceive(Context context, Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered at runtime, so broadcasts arrive only between onCreate and
        // onDestroy, and the unregister in onDestroy pairs with this single registration.
        registerReceiver(mReceiver, new IntentFilter(mAction));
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
