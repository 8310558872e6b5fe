package com.tools.wifi.analyse.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.app.MyApplication;

/**
 * The recommended apps: their packages, whether each is installed, and opening it or its store page.
 */
public class RecommendUtil {
    public static String getAppPackage(int index) {
        return MyApplication.getInstance().getResources().getStringArray(R.array.recommend_packages)[index];
    }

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
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens the package's page in the store app, or on the store's web site without one. */
    public static void openStore(String packageName) {
        Context context = MyApplication.getInstance();
        try {
            context.startActivity(storeIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private static Intent storeIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
