/*
 * Static helpers for recommended apps: a package name is read by index from a string-array
 * resource, checked against the device's installed packages, and then either launched or shown on
 * its store page. Methods that take no Context use the application instance instead.
 */
package com.tools.wifi.analyse.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.util.IntentUtil;

public class RecommendUtil {
    /**
     * The index must lie within the recommend_packages array, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getAppPackage(int index) {
        return MyApplication.getInstance().getResources().getStringArray(R.array.recommend_packages)[index];
    }

    /**
     * A package counts as installed when the package manager can find its info; a failed lookup
     * returns false instead of throwing.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null for a missing package or one with no launcher
        // activity, and then nothing is opened.
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openStore(String packageName) {
        IntentUtil.start(MyApplication.getInstance(), new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
