/*
 * Keeps a single low-importance notification, id 1, whose text is replaced on every start command.
 * The channel is created once in onCreate on API 26 and above, where a notification needs one.
 */
package com.tools.wifi.analyse.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;

import com.tools.wifi.analyse.R;

/**
 * Shows the up and down rates it is handed (extras "up" and "down") in one notification.
 */
public class NotifiService extends Service {
    private static final String CHANNEL = "net_rates";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // A missing extra counts as 0 bytes per second.
            String text = getString(R.string.net_rates, rate(intent.getLongExtra("up", 0)), rate(intent.getLongExtra("down", 0)));
            // Reusing id 1 updates the one notification instead of adding another, and
            // setOnlyAlertOnce keeps the updates silent.
            manager.notify(1, new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(R.mipmap.wifi_list_state_4)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .setOnlyAlertOnce(true)
                    .build());
        }
        // START_STICKY asks the system to recreate the service after it is killed; the system may
        // then deliver a null intent, which the null check above covers.
        return START_STICKY;
    }

    private String rate(long bytesPerSecond) {
        // Formatter.formatFileSize gives a locale-aware size such as 1.5 kB, to which "/S" is
        // appended.
        return Formatter.formatFileSize(this, bytesPerSecond) + "/S";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
