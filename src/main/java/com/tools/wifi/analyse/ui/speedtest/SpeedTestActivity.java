/*
 * Measures download speed: Start disables the button and runs measure on a new thread, then show
 * posts the result and re-enables the button on the UI thread, so two measurements never overlap.
 */
package com.tools.wifi.analyse.ui.speedtest;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.base.PlainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads from MyApplication.speedTestUrl for 10 s and 20 MB at most and shows the speed. */
public class SpeedTestActivity extends PlainActivity {
    private static final long MAX_NANOS = 10_000_000_000L;
    /**
     * 20 << 20 is 20,971,520 bytes; since it is checked before each read, the total can pass it by
     * less than one 16 KiB buffer.
     */
    private static final long MAX_BYTES = 20 << 20;

    @Override
    protected int getTitleRes() {
        return R.string.speed_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showButton(mAction, R.string.start, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction.setEnabled(false);
                mMessage.setText("");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        show(measure());
                    }
                }).start();
            }
        });
    }

    private String measure() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(MyApplication.speedTestUrl).openConnection();
            // Connect and each read give up after 5 s; a timeout, a malformed URL or an error
            // status such as 404 raises IOException and yields the failure string.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                long bytes = 0;
                long start = System.nanoTime();
                int n;
                // Both limits are tested before each read, so no read starts once either is
                // reached; time is only checked between reads, so a blocked read can run past 10
                // s.
                while (bytes < MAX_BYTES && System.nanoTime() - start < MAX_NANOS && (n = in.read(buffer)) != -1) {
                    bytes += n;
                }
                // The 1 ms floor avoids dividing by zero; for example 1,048,576 bytes in 1,300 ms
                // gives 1,048,576 × 1000 / 1300 = 806,596 bytes per second.
                long millis = Math.max(1, (System.nanoTime() - start) / 1_000_000);
                return Formatter.formatFileSize(this, bytes * 1000 / millis) + "/S";
            }
        } catch (IOException e) {
            return getString(R.string.speed_test_failed);
        }
    }

    private void show(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMessage.setText(result);
                mAction.setEnabled(true);
            }
        });
    }
}
