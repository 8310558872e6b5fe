/*
 * Subclass of UnlockService that always offers the window and returns true, so every offer starts
 * a new gap taken from AdConfig.getUnlockScreenSepTime.
 */
package com.tools.wifi.analyse.service;

import com.tools.wifi.analyse.ads.AdConfig;

/**
 * Offers the screen speed window on unlock, no sooner than the remote gap after the last.
 */
public class ScreenOnService extends UnlockService {
    @Override
    protected boolean onUnlock() {
        AdConfig.triggerScreenSpeedWindow(this);
        return true;
    }

    @Override
    protected long getSepTime() {
        return AdConfig.getUnlockScreenSepTime(this);
    }
}
