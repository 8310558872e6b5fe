/*
 * Runs only when AdConfig.isBubbleShown allows. start launches the service, onCreate adds a 96 by
 * 96 image to the window manager as an overlay at the end edge, centred vertically, and onDestroy
 * removes it. mBubble is set only after addView succeeds, and that is how onDestroy knows whether
 * there is anything to remove.
 */
package com.tools.wifi.analyse.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.ads.AdConfig;
import com.tools.wifi.analyse.ui.main.MainActivity;
import com.tools.wifi.analyse.util.ServiceUtil;

/**
 * A small bubble floating over other apps; a tap opens the home screen.
 */
public class BubbleService extends Service {
    /**
     * Null unless the overlay was added.
     */
    private View mBubble;

    public static void start(Context context) {
        if (AdConfig.isBubbleShown()) {
            ServiceUtil.startService(context, new Intent(context, BubbleService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView bubble = new ImageView(this);
        bubble.setImageResource(R.mipmap.main_home_header_circle);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                startActivity(new Intent(BubbleService.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // From API 26, TYPE_APPLICATION_OVERLAY is the overlay type apps may use, and older
        // releases take TYPE_PHONE; FLAG_NOT_FOCUSABLE keeps key input going to whatever is
        // underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(96, 96,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(bubble, lp);
            mBubble = bubble;
        } catch (RuntimeException e) {
            stopSelf(); // not allowed to draw over other apps
        }
    }

    @Override
    public void onDestroy() {
        if (mBubble != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mBubble);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
