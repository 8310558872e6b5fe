/*
 * Root Dagger graph that combines the application, network and preference modules; its
 * activityComponent factory gives screens access to those bindings.
 */
package com.tools.wifi.analyse.di.component;

import com.tools.wifi.analyse.di.module.AppModule;
import com.tools.wifi.analyse.di.module.DataModule;
import com.tools.wifi.analyse.di.module.NetworkModule;

import dagger.Component;

@Component(modules = {AppModule.class, NetworkModule.class, DataModule.class})
public interface AppComponent {
    ActivityComponent activityComponent();
}
