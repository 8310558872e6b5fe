/*
 * Defines what MainPresenter needs from the main screen: a context and an activity for resources
 * and permission requests, plus callbacks that display the rates and the network name.
 */
package com.tools.wifi.analyse.contract.main;

import android.app.Activity;
import android.content.Context;

public interface MainContract {
    interface View {
        Context getContext();

        Activity getActivity();

        /** Sent and received bytes per second. */
        void updateNetRate(long up, long down);

        void updateWifiName(String wifiName);
    }
}
