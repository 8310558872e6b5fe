/*
 * Dagger subcomponent that injects MainActivity's fields; it is obtained from
 * AppComponent.activityComponent().
 */
package com.tools.wifi.analyse.di.component;

import com.tools.wifi.analyse.ui.main.MainActivity;

import dagger.Subcomponent;

@Subcomponent
public interface ActivityComponent {
    void inject(MainActivity activity);
}
