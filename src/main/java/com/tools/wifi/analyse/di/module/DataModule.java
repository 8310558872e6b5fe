/*
 * Opens the private preference file wifi_analyse from the injected Context; with no scope
 * annotation, each provision calls getSharedPreferences again.
 */
package com.tools.wifi.analyse.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

/** The app's preferences; nothing injected takes them yet. */
@Module
public class DataModule {
    @Provides
    SharedPreferences providePreferences(Context context) {
        return context.getSharedPreferences("wifi_analyse", Context.MODE_PRIVATE);
    }
}
