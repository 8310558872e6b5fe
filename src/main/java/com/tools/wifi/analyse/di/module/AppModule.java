/*
 * Supplies the application object as the graph's Context, so every binding that needs a Context,
 * such as the WifiManager and the preferences, gets the application and not an activity.
 */
package com.tools.wifi.analyse.di.module;

import android.content.Context;

import com.tools.wifi.analyse.app.MyApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }
}
