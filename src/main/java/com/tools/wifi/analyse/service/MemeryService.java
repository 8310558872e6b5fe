/*
 * Subclass of UnlockService whose onUnlock measures memory use and returns true only when it
 * offers the window, so only then does the gap start again.
 */
package com.tools.wifi.analyse.service;

import android.app.ActivityManager;

import com.tools.wifi.analyse.ads.AdConfig;

/** On unlock, above 70 % memory use, offers the memory window, at most once per remote gap. */
public class MemeryService extends UnlockService {
    @Override
    protected boolean onUnlock() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Used share is (total - available) * 100 / total in integer math: 3,000 of 4,000 MB used
        // gives 75, which is above 70. The totalMem check avoids a division by zero.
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
