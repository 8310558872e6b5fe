/*
 * Checks, under Robolectric, how values put through remote steer AdConfig, when AdHelper loads and
 * shows full-screen, native and recommend ads, and when the app's services fire their ad windows.
 * Results are read back from EventTracker lines through events, adTest lines through count, and
 * images and started activities from the shadows.
 */
package com.tools.wifi.analyse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.*;

import com.bestgo.adsplugin.ads.a_2;
import com.tools.wifi.analyse.ads.*;
import com.tools.wifi.analyse.service.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final a_2 remote = a_2.a(app);

    private static String events() {
        StringBuilder events = new StringBuilder();
        ShadowLog.getLogsForTag("EventTracker").forEach(log -> events.append(log.msg).append('\n'));
        return events.toString();
    }

    private static long count(String msg) {
        // Counts exact matches only, so a message with extra text is not counted.
        return ShadowLog.getLogsForTag("adTest").stream().filter(log -> log.msg.equals(msg)).count();
    }

    private static int image(FrameLayout frame) {
        // Resource id that the drawable of the frame's first child ImageView was created from.
        return shadowOf(((ImageView) frame.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private void setting(String key, Callable<?> getter, Object byDefault, Object put, Object unparsable) throws Exception {
        // Each setting is checked three ways: unset, set to 7, and set to the unparsable x.
        assertEquals(byDefault, getter.call());
        remote.put(key, "7");
        assertEquals(put, getter.call());
        remote.put(key, "x");
        assertEquals(unparsable, getter.call());
    }

    @Test
    public void settingsGiveTheirDefaultAPutValueOrTheirFallback() throws Exception {
        // A put of 7 becomes 420,000 = 7 × 60,000, so this value is in minutes with a 10 min
        // default; the next two read 7 as hours, 25,200,000 = 7 × 3,600,000, with a 2 h default.
        setting("mem_over_unlock_sep_time", () -> AdConfig.getMemOverUnlockSepTime(app), 600_000L, 420_000L, 600_000L);
        setting("unlock_screen_sep_time", () -> AdConfig.getUnlockScreenSepTime(app), 7_200_000L, 25_200_000L, 7_200_000L);
        setting("wifi_lower_windowStep", () -> AdConfig.getWifiLowerWindowStep(app), 7_200_000L, 25_200_000L, 7_200_000L);
        setting("country_message_ad_diff", AdConfig::getCountryMessageAdDiff, 1, 7, 1);
        setting("country_message_after_time", AdConfig::getCountryMessageAfterTime, 10, 7, 10);
        setting("gcm_notification_delay", AdConfig::getGcmNotificationDelay, 5000L, 7L, 5000L);
        setting("sep_time", AdConfig::getSepTime, 3, 7, 3);
        Callable<?>[] flags = {AdConfig::isBubbleShown, AdConfig::isShowWifiLowerAct, AdConfig::isShowNewWifiAct, AdConfig::isScreenSpeedFullAd,
                AdConfig::isTooLowWifiSpeedFullAd, AdConfig::isConnectNewWifiFullAd, AdConfig::isMemOver70FullAd};
        String[] keys = "show_bubble show_wifi_lower_act show_new_wifi_act screen_speed_fullad too_low_wifi_speed_fullad connect_new_wifi_fullad mem_over_70_fullad".split(" ");
        for (int i = 0; i < keys.length; i++) {
            // Each flag reads true when unset and false for both 7 and x.
            setting(keys[i], flags[i], true, false, false);
        }
        assertFalse(AdConfig.isEnterFullCountry());
        assertFalse(AdConfig.isExitFullCountry());
        remote.put("country_enter_full", "ES,US");
        remote.put("country_exit_full", "US");
        // Both lists name US, which the test expects to match the Robolectric device's country.
        assertTrue(AdConfig.isEnterFullCountry());
        assertTrue(AdConfig.isExitFullCountry());
        remote.put("version_code", "x");
        assertFalse(AdConfig.isUpdateAvailable());
    }

    @Test
    public void fullAdsLoadWhenNotReadyShowByCountryAndSkipVip() {
        AdHelper.showEnterFullAd("enter");
        AdHelper.showExitFullAd("exit");
        // With enter_full and exe_full unset, neither call logs anything.
        assertFalse(events().contains("enter") || events().contains("exit"));
        remote.put("enter_full", "1");
        remote.put("exe_full", "1");
        AdHelper.showEnterFullAd("enter");
        AdHelper.preloadFullAd();
        AdHelper.showExitFullAd("exit");
        // These event lines must appear as one contiguous block in this order, first for enter,
        // then for the preload and exit.
        assertTrue(events().contains("全屏广告没准备好: enter\nads full loaded: \nads full shown All: enter\nads full loaded: \n"
                + "全屏广告准备好: exit\nads full shown Admob: exit"));
        remote.put("show_facebook_quick_full", "1");
        remote.put("country_exit_full", "US");
        AdHelper.showExitFullAd("listed");
        // With show_facebook_quick_full on and US listed for exit, nothing is logged for this exit
        // call.
        assertFalse(events().contains("listed"));

        MainActivityTest.buyVip();
        AdHelper.loadFullAd("vip");
        AdHelper.loadAndShowNativeAd(new FrameLayout(app), "vip", 2, false);
        // After MainActivityTest.buyVip, neither the full nor the native load logs anything for
        // vip.
        assertFalse(events().contains("vip"));
    }

    @Test
    public void bigNativeFallsBackToRecommendImagesByWhatIsInstalled() {
        FrameLayout frame = new FrameLayout(app);
        AdHelper.loadBigNativeOrRecommend(app, frame, "big", false);
        int first = image(frame);
        AdHelper.loadBigNativeOrRecommend(app, frame, "big", false);
        // With no native ad ready, a recommend image fills the frame, and the second call shows a
        // different one.
        assertNotEquals(first, image(frame));
        frame.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id=com.tools.wifi.analyse.recommend."));

        PackageInfo antivirus = new PackageInfo();
        antivirus.packageName = RecommendUtil.getAppPackage(0);
        shadowOf(app.getPackageManager()).installPackage(antivirus);
        // With the package from getAppPackage(0) installed, the recommend frame shows wifi_master
        // and links to getAppPackage(5).
        AdHelper.loadRecommendAd(app, "big", frame, false);
        assertEquals(R.mipmap.wifi_master, image(frame));
        frame.performClick();
        assertEquals("market://details?id=" + RecommendUtil.getAppPackage(5), shadowOf(app).getNextStartedActivity().getDataString());

        AdHelper.preloadNativeAd();
        AdHelper.loadBigNativeOrRecommend(app, frame, "big", false);
        assertTrue(events().contains("ads native shown: big"));
    }

    @Test
    public void servicesFireTheirWindowsOnTheirEventsAndTheBubbleOpensTheHomeScreen() {
        remote.put("screen_speed_window", "1");
        remote.put("mem_over_70", "1");
        remote.put("connect_new_wifi_window", "1");
        Robolectric.setupService(ScreenOnService.class);
        Robolectric.setupService(MemeryService.class);
        Robolectric.setupService(WifiDataService.class);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 100;
        memory.availMem = 40;
        // availMem 40 of totalMem 100 leaves 60 in use, and the first unlock is expected to start
        // no mem_over_70 load; at 20 available, with 80 in use, one load follows.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper runs the work that the broadcasts posted before anything is
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, count("loadFullAd: mem_over_70"));
        memory.availMem = 20;
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppStart.join(app, "New");
        AppStart.join(app, "New");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        remote.put("show_new_wifi_act", "0");
        AppStart.join(app, "Other");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Across three unlocks, two joins to New, and a join to Other after show_new_wifi_act is
        // 0, each window is expected to load exactly once.
        assertEquals(1, count("loadFullAd: screen_speed_window"));
        assertEquals(1, count("loadFullAd: mem_over_70"));
        assertEquals(1, count("loadFullAd: connect_new_wifi_window"));

        // Clearing earlier started services makes the null check below see only what
        // BubbleService.start did.
        shadowOf(app).clearStartedServices();
        remote.put("show_bubble", "0");
        BubbleService.start(app);
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.setupService(BubbleService.class);
        ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The bubble is the first view added to the window manager, and clicking it is expected to
        // open MainActivity.
        windows.getViews().get(0).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
    }
}
