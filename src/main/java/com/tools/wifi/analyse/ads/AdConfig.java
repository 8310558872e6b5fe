/*
 * Turns string values looked up by key through a_2, each with a fallback default, into the flags,
 * counts and durations that the ad and dialog code reads. Flag methods return true only for the
 * exact string "1". The trigger methods call AdHelper.loadFullAd with their own key as the scene
 * name. Numeric readers keep their default when the value is empty or fails to parse, and print
 * the stack trace. shouldShowUnlockDialog instead reads counters stored through SpUtil.
 */
package com.tools.wifi.analyse.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bestgo.adsplugin.ads.a_2;
import com.facebook.k;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.util.LogUtil;
import com.tools.wifi.analyse.util.SpUtil;
import com.tools.wifi.analyse.util.TimeUtil;

import java.util.Locale;

public class AdConfig {
    public static boolean isUpdateAvailable() {
        // An unparsable remote value keeps the default 2.
        String value = a_2.a(MyApplication.getInstance()).a("version_code", "2");
        // versionCode stays 0 if the package lookup fails, so any remote code above 0 then reports
        // an update.
        int versionCode = 0;
        try {
            versionCode = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int remoteCode = 2;
        try {
            remoteCode = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("versiongo" + value + "now" + versionCode);
        // Example: remote "5" against installed 4 returns true, and equal codes return false.
        if (remoteCode > versionCode) {
            return true;
        } else {
            return false;
        }
    }

    public static void triggerScreenSpeedWindow(Context context) {
        // Only "1" opens the full ad; the default "0" and any other value do nothing.
        String value = a_2.a(k.f()).a("screen_speed_window", "0");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            AdHelper.loadFullAd("screen_speed_window");
        }
    }

    public static void triggerMemOver70Window(Context context) {
        String value = a_2.a(k.f()).a("mem_over_70", "0");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            AdHelper.loadFullAd("mem_over_70");
        }
    }

    public static void triggerConnectNewWifiWindow(Context context) {
        String value = a_2.a(k.f()).a("connect_new_wifi_window", "0");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            AdHelper.loadFullAd("connect_new_wifi_window");
        }
    }

    public static void triggerTooLowWifiSpeedWindow(Context context) {
        String value = a_2.a(k.f()).a("too_low_wifi_speed_window", "0");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            AdHelper.loadFullAd("too_low_wifi_speed_window");
        }
    }

    public static long getMemOverUnlockSepTime(Context context) {
        // The remote value is in minutes: the default 10 becomes 10*60*1000 = 600000 ms.
        String value = a_2.a(k.f()).a("mem_over_unlock_sep_time", "10");
        long sepTime = 10;
        try {
            if (!TextUtils.isEmpty(value))
                sepTime = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sepTime *= 60 * 1000;
        return sepTime;
    }

    public static long getUnlockScreenSepTime(Context context) {
        // The value is in hours: the default 2 becomes 2*60*60*1000 = 7200000 ms.
        String value = a_2.a(k.f()).a("unlock_screen_sep_time", "2");
        long sepTime = 2;
        try {
            if (!TextUtils.isEmpty(value))
                sepTime = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sepTime *= 60 * 60 * 1000;
        return sepTime;
    }

    public static long getWifiLowerWindowStep(Context context) {
        // Also hours converted to milliseconds, so the default 2 yields 7200000.
        String value = a_2.a(k.f()).a("wifi_lower_windowStep", "2");
        long sepTime = 2;
        try {
            if (!TextUtils.isEmpty(value))
                sepTime = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sepTime *= 60 * 60 * 1000;
        return sepTime;
    }

    public static boolean isBubbleShown() {
        String value = a_2.a(k.f()).a("show_bubble", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldShowUnlockDialog() {
        boolean canShowDialog = true;
        // The show count is reset once the last show time is no longer today
        if (!TimeUtil.isToday(SpUtil.getLong("unlock_dialog_showtime", System.currentTimeMillis()))) {
            SpUtil.putInt("unlock_dialog_showcount", 0);
            canShowDialog = true;
        }
        int showCount = SpUtil.getInt("unlock_dialog_showcount", 0);
        // While maxUnlockDialogCount holds its initial 0, every count, including a freshly reset
        // 0, makes this return false.
        if (showCount >= MyApplication.maxUnlockDialogCount) {
            canShowDialog = false;
        }
        return canShowDialog;
    }

    public static boolean isShowWifiLowerAct() {
        String value = a_2.a(k.f()).a("show_wifi_lower_act", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isShowNewWifiAct() {
        String value = a_2.a(k.f()).a("show_new_wifi_act", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isScreenSpeedFullAd() {
        String value = a_2.a(k.f()).a("screen_speed_fullad", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTooLowWifiSpeedFullAd() {
        String value = a_2.a(k.f()).a("too_low_wifi_speed_fullad", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isConnectNewWifiFullAd() {
        String value = a_2.a(k.f()).a("connect_new_wifi_fullad", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMemOver70FullAd() {
        String value = a_2.a(k.f()).a("mem_over_70_fullad", "1");
        if (!TextUtils.isEmpty(value) && value.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEnterFullCountry() {
        // The match is a substring test on the list string, so "ES,FR" matches "ES". An empty
        // locale country matches any non-empty list, because every string contains the empty
        // string.
        String country = Locale.getDefault().getCountry().toUpperCase();
        String countryList = a_2.a(k.f()).a("country_enter_full", "ES");
        try {
            if (!TextUtils.isEmpty(countryList) && countryList.contains(country)) {
                return true;
            }
            else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isExitFullCountry() {
        String country = Locale.getDefault().getCountry().toUpperCase();
        // The default "" matches no country, so this stays false until the key has a value.
        String countryList = a_2.a(k.f()).a("country_exit_full", "");
        try {
            if (!TextUtils.isEmpty(countryList) && countryList.contains(country)) {
                return true;
            }
            else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getCountryMessageAdDiff() {
        // Parsed as a whole int, falling back to 1 on an empty or bad value.
        String time = a_2.a(k.f()).a("country_message_ad_diff", "1");
        try {
            if (!TextUtils.isEmpty(time)) {
                return Integer.parseInt(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static int getCountryMessageAfterTime() {
        String time = a_2.a(k.f()).a("country_message_after_time", "10");
        try {
            if (!TextUtils.isEmpty(time)) {
                return Integer.parseInt(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }

    public static long getGcmNotificationDelay() {
        // Falls back to 5000 when the value is empty or is not a valid long.
        String time = a_2.a(k.f()).a("gcm_notification_delay", "5000");
        try {
            if (!TextUtils.isEmpty(time)) {
                return Long.parseLong(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 5000;
    }

    public static int getSepTime() {
        // Falls back to 3 when the value is empty or is not a valid int.
        String sepTime = a_2.a(k.f()).a("sep_time", "3");
        try {
            if (!TextUtils.isEmpty(sepTime)) {
                return Integer.parseInt(sepTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }
}
