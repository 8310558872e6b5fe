/*
 * Listens through ReceiverService for ACTION_USER_PRESENT; subclasses decide what an unlock does
 * and how long the gap is.
 */
package com.tools.wifi.analyse.service;

import android.content.Context;
import android.content.Intent;

/**
 * Calls onUnlock at each unlock of the screen, unless it last fired less than getSepTime() ago.
 */
abstract class UnlockService extends ReceiverService {
    /**
     * Null until onUnlock first returns true, so the first unlock is never held back.
     */
    private Long mLastFired;

    UnlockService() {
        super(Intent.ACTION_USER_PRESENT);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        long now = System.currentTimeMillis();
        // The time is recorded only when onUnlock reports that it acted. With a 60,000 ms gap and
        // a fire at t=0, an unlock at 30,000 is skipped and one at 60,000 runs.
        if ((mLastFired == null || now - mLastFired >= getSepTime()) && onUnlock()) {
            mLastFired = now;
        }
    }

    protected abstract boolean onUnlock();

    protected abstract long getSepTime();
}
