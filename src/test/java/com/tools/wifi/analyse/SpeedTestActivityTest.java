/*
 * Measures download speed in SpeedTestActivity against a local server. Each run points the shared
 * speed test URL at one path, clicks the action button and waits until the button is enabled again
 * before reading the message.
 */
package com.tools.wifi.analyse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.ui.speedtest.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private String measure(SpeedTestActivity activity, String url) throws InterruptedException {
        MyApplication.speedTestUrl = url;
        activity.findViewById(R.id.btn_action).performClick();
        // The measurement finishes off the main thread, so the loop sleeps and idles the looper to
        // deliver its posted result; an enabled button marks the end.
        while (!activity.findViewById(R.id.btn_action).isEnabled()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void measuresTheDownloadSpeedOrSaysItFailed() throws Exception {
        String server = AppStart.serveSpeedTestFiles();
        SpeedTestActivity activity = Robolectric.setupActivity(SpeedTestActivity.class);
        assertTrue(measure(activity, server + "fast").endsWith(" MB/S"));
        assertTrue(measure(activity, server + "slow").endsWith(" kB/S"));
        assertEquals("Speed test failed", measure(activity, server + "missing"));
    }
}
