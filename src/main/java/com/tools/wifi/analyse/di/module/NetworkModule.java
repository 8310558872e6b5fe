/*
 * Binds WifiManager for injection by delegating to WifiHelper.getWifiManager with the application
 * Context; this is how MainPresenter receives its manager.
 */
package com.tools.wifi.analyse.di.module;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.tools.wifi.analyse.util.wifi.WifiHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkModule {
    @Provides
    WifiManager provideWifiManager(Context context) {
        return WifiHelper.getWifiManager(context);
    }
}
