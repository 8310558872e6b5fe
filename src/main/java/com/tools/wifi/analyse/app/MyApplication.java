/*
 * Runs start-up only when ProcessUtil reports the main process. Any other process skips the
 * Crashlytics setup, the SDK and ad setup, the services and the messaging topic call, and leaves
 * instance null. Other classes reach the application through getInstance() and share its public
 * static fields. getAppComponent() builds the Dagger component on first use from instance, and the
 * activity set is created by the first addActivity call.
 */
package com.tools.wifi.analyse.app;

import android.app.Activity;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import c.a.a.a.i;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.g;
import com.facebook.k;
import com.tools.wifi.analyse.di.component.AppComponent;
import com.tools.wifi.analyse.di.component.DaggerAppComponent;
import com.tools.wifi.analyse.di.module.AppModule;
import com.tools.wifi.analyse.di.module.DataModule;
import com.tools.wifi.analyse.di.module.NetworkModule;
import com.tools.wifi.analyse.service.BubbleService;
import com.tools.wifi.analyse.service.MemeryService;
import com.tools.wifi.analyse.service.NotifiService;
import com.tools.wifi.analyse.service.ScreenOnService;
import com.tools.wifi.analyse.service.WifiDataService;
import com.tools.wifi.analyse.util.DeviceUtil;
import com.tools.wifi.analyse.util.ProcessUtil;
import com.tools.wifi.analyse.util.ServiceUtil;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends MultiDexApplication {
    /**
     * Set only by onCreate in the main process, so getInstance() returns null before that and in
     * other processes.
     */
    public static MyApplication instance;

    public static int bootCount = 0;
    public static AppComponent appComponent;
    public static String speedTestUrl = "http://mirror.rackspace.com/CentOS/7/os/x86_64/images/boot.iso";
    public static int pendingAdCount = 0;
    /**
     * Read by AdConfig.shouldShowUnlockDialog as the daily limit on the unlock dialog.
     */
    public static int maxUnlockDialogCount = 0;
    public static int reserveCount = 0;

    private Set<Activity> activities;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (ProcessUtil.isMainProcess(this)) {
            c.a.a.a.c_2.a(this, new Crashlytics());
            c.a.a.a.c_2.a(new c.a.a.a.c_2.a_2(this).a(new i[]{new Crashlytics()}).a(true).a());
            // Assigned before the init and service calls below, so code reached from them through
            // getInstance() sees this object.
            instance = this;
            initSdks();
            initAds();
            startServices();
            bootCount = 0;
            // A failure in the topic call is caught and printed, so it cannot abort start-up.
            try {
                com.google.firebase.messaging.a_2.a().a("/topics/wifi_analyse");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAds() {
        // The cast picks the String overload of a on the plugin instance.
        com.bestgo.adsplugin.ads.a_2.a(this).a((String) null);
    }

    private void initSdks() {
        k.a(getApplicationContext());
        // These static plugin fields are filled in initSdks, which onCreate runs before initAds.
        com.bestgo.adsplugin.ads.a_2.i = DeviceUtil.getDeviceInfo(getApplicationContext());
        com.bestgo.adsplugin.ads.a_2.h = com.tools.wifi.analyse.ads.EventTracker.getInstance(this);
        g.a(this);
    }

    public void addActivity(Activity act) {
        // The set is created lazily, and being a HashSet it keeps an activity added twice only
        // once. A remove before any add is ignored.
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(act);
    }

    public void removeActivity(Activity act) {
        if (activities != null) {
            activities.remove(act);
        }
    }

    public static AppComponent getAppComponent() {
        // The component is built once, from whatever instance holds at the first call; the check
        // is not synchronized.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .networkModule(new NetworkModule())
                    .dataModule(new DataModule())
                    .build();
        }
        return appComponent;
    }

    private void startServices() {
        // Four services start through ServiceUtil, while BubbleService uses its own start method.
        ServiceUtil.startService(this, new Intent(this, WifiDataService.class));
        ServiceUtil.startService(this, new Intent(this, NotifiService.class));
        ServiceUtil.startService(this, new Intent(this, MemeryService.class));
        ServiceUtil.startService(this, new Intent(this, ScreenOnService.class));
        BubbleService.start(this);
    }
}
