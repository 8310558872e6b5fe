package com.tools.wifi.analyse.service;

import android.app.ActivityManager;

import com.tools.wifi.analyse.ads.AdConfig;

/**
 * Checks memory use on unlock and, above 70 %, offers the memory window, no sooner than the
 * remote gap after the last.
 */
public class MemeryService extends UnlockService {
    @Override
    protected boolean onUnlock() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem > 0 && (info.totalMem - info.availMem) * 100 / info.totalMem > 70) {
            AdConfig.triggerMemOver70Window(this);
            return true;
        }
        return false;
    }

    @Override
    protected long getSepTime() {
        return AdConfig.getMemOverUnlockSepTime(this);
    }
}
