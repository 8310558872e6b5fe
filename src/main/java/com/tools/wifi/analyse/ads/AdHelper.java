/*
 * Wraps calls on the ad plugin a_2 that load native slots into a FrameLayout and load or show
 * full-screen ads by scene name. The loading and showing methods return at once when the "vip"
 * preference is true; the recommend path does not check it. A full ad that is not ready gets a
 * load request through t(), and the show call is still made. When native slot 0 is not ready,
 * loadBigNativeOrRecommend shows a local recommendation image instead. The image is picked from
 * which of two packages are installed, and tapping it opens the app or its store page.
 */
package com.tools.wifi.analyse.ads;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bestgo.adsplugin.ads.a_2;
import com.bestgo.adsplugin.ads.e;
import com.facebook.k;
import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.util.SpUtil;

public class AdHelper {
    /**
     * Passed as the start value to addRotatingRecommendImage, which replaces it with 0 or 5 on
     * both of its branches.
     */
    private static int cycleStart = 2;
    private static int cycleOffset = 0;
    /**
     * Shared by every recommend call in the process. It starts even, so the first rotating image
     * shown is the one for index 0.
     */
    private static int rotationCounter = 2;

    public static void loadAndShowNativeAd(final FrameLayout nativeAdWrapper, String sceneName, int index, boolean vibrate) {
        if (SpUtil.getBoolean("vip", false))
            return;
        // A load request is made only when the slot is not already ready.
        if (a_2.a(MyApplication.getInstance()).a(index)) {
        } else {
            a_2.a(MyApplication.getInstance()).b(index);
        }
        if (vibrate) {
            // Shakes the wrapper sideways with shrinking swings over one second and ends at offset
            // 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(nativeAdWrapper, "translationX", -20, 20, -10, 10, -5, 5, 0);
            animator.setDuration(1000);
            animator.start();
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Readiness is checked again right after the request, and one of two events is logged.
        if (a_2.a(MyApplication.getInstance()).a(index)) {
            EventTracker.getInstance(MyApplication.getInstance()).logEvent("广告加载成功", sceneName);
        } else {
            EventTracker.getInstance(MyApplication.getInstance()).logEvent("广告加载失败", sceneName);
        }
        // Rendering into the wrapper is requested whether or not the slot was ready.
        a_2.a(MyApplication.getInstance()).a(index, nativeAdWrapper, lp, sceneName);
        EventTracker.getInstance(MyApplication.getInstance()).logEvent("广告展示", sceneName);
    }

    public static void loadBigNativeOrRecommend(Context context, final FrameLayout adLayout, String sceneName, boolean vibrate) {
        // The white background is set before both paths, so the recommend image also sits on
        // white.
        adLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
        if (a_2.a(MyApplication.getInstance()).a(0)) {
            Log.e("AdLoad", "loadBigNativeOrRecommend: loadNative, name:" + sceneName);
            loadAndShowNativeAd(adLayout, sceneName, 0, vibrate);
        } else {
            Log.e("AdLoad", "loadBigNativeOrRecommend: loadRecommend, name:" + sceneName);
            loadRecommendAd(context, sceneName, adLayout, vibrate);
        }
    }

    public static void loadFullAd(String sceneName) {
        Log.e("adTest", "loadFullAd: " + sceneName);
        if (SpUtil.getBoolean("vip", false))
            return;
        MyApplication application = MyApplication.getInstance();
        // When the ad is not ready, t() requests a load, and b(sceneName) below runs in both
        // cases.
        if (!a_2.a(k.f()).p()) {
            EventTracker.getInstance(application).logEvent("全屏广告没准备好", sceneName);
            a_2.a(application).t();
        } else {
            EventTracker.getInstance(application).logEvent("全屏广告准备好", sceneName);
        }
        a_2.a(k.f()).b(sceneName);
    }

    public static void preloadFullAd() {
        if (SpUtil.getBoolean("vip", false))
            return;
        MyApplication application = MyApplication.getInstance();
        if (!a_2.a(k.f()).p()) {
            a_2.a(application).t();
        }
    }

    public static void preloadNativeAd() {
        if (SpUtil.getBoolean("vip", false))
            return;
        MyApplication application = MyApplication.getInstance();
        if (!a_2.a(k.f()).a(0)) {
            a_2.a(application).b(0);
        }
    }

    public static void showEnterFullAd(String sceneName) {
        if (SpUtil.getBoolean("vip", false))
            return;
        String enterFullOn = a_2.a(k.f()).a("enter_full", "0");
        // Skipped when the remote switch is "0" or when the locale country is in the
        // country_enter_full list.
        if (enterFullOn.equals("0") || AdConfig.isEnterFullCountry())
            return;
        MyApplication application = MyApplication.getInstance();
        if (!a_2.a(k.f()).p()) {
            EventTracker.getInstance(application).logEvent("全屏广告没准备好", sceneName);
            a_2.a(application).t();
        } else {
            EventTracker.getInstance(application).logEvent("全屏广告准备好", sceneName);
        }
        a_2.a(k.f()).b(sceneName);
    }

    public static void showExitFullAd(String sceneName) {
        if (SpUtil.getBoolean("vip", false))
            return;
        MyApplication application = MyApplication.getInstance();
        // show_facebook_quick_full "1" selects e.All for the show call below; any other value
        // selects e.Admob.
        String showFacebookQuickFull = a_2.a(k.f()).a("show_facebook_quick_full", "0");
        String exitFullOn = a_2.a(k.f()).a("exe_full", "0");
        if (exitFullOn.equals("0") || AdConfig.isExitFullCountry())
            return;
        if (!a_2.a(k.f()).p()) {
            EventTracker.getInstance(application).logEvent("全屏广告没准备好", sceneName);
            a_2.a(application).t();
        } else {
            EventTracker.getInstance(application).logEvent("全屏广告准备好", sceneName);
        }
        if (showFacebookQuickFull.equals("1")) {
            a_2.a(k.f()).a(e.All, sceneName);
        } else {
            a_2.a(k.f()).a(e.Admob, sceneName);
        }
    }

    private static void addImage(Context context, FrameLayout recommendImageWrapper, int resourceId) {
        ImageView image = new ImageView(context);
        image.setImageResource(resourceId);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the image to fill the whole wrapper.
        recommendImageWrapper.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void loadRecommendAd(Context context, String sceneName, FrameLayout recommendImageWrapper, boolean vibrate) {
        if (recommendImageWrapper != null) {
            recommendImageWrapper.removeAllViews();
            // Package indexes 0 and 5 are the two recommended apps, and an image's index names the
            // package its click targets.
            boolean su_installed = RecommendUtil.isInstalled(context, RecommendUtil.getAppPackage(0));
            boolean vp_installed = RecommendUtil.isInstalled(context, RecommendUtil.getAppPackage(5));
            boolean both_installed = false;
            int index = -1;
            // Both installed: rotating image, and the click opens the app. Only package 0: the
            // index-5 image, and the click goes to the store. Only package 5: the index-0 image,
            // and the click goes to the store. Neither: rotating image, and the click goes to the
            // store.
            if (su_installed && vp_installed) {
                both_installed = true;
                index = addRotatingRecommendImage(context, recommendImageWrapper, cycleStart);
            } else if (su_installed) {
                index = 5;
                addImage(context, recommendImageWrapper, R.mipmap.wifi_master);
            } else if (vp_installed) {
                index = 0;
                addImage(context, recommendImageWrapper, R.mipmap.antivirus_5);
            } else {
                index = addRotatingRecommendImage(context, recommendImageWrapper, cycleStart);
            }
            // Copied into finals so the click listener can capture them.
            final boolean open = both_installed;
            final int finalIndex = index;
            recommendImageWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open) {
                        RecommendUtil.openApp(context, RecommendUtil.getAppPackage(finalIndex));
                        EventTracker.getInstance(k.f()).logEvent("点击推荐", "打开");
                    } else {
                        RecommendUtil.openStore(RecommendUtil.getAppPackage(finalIndex));
                        EventTracker.getInstance(k.f()).logEvent("点击推荐", "商店");
                    }
                }
            });
        }
    }

    // Alternates between the two recommend images on each call
    private static int addRotatingRecommendImage(Context context, FrameLayout recommendImageWrapper, int start) {
        // For a non-negative counter, both branches overwrite start: even counts give 0 with the
        // antivirus_5 image, and odd counts give 5 with wifi_master. From the initial 2, calls
        // return 0, 5, 0, and so on.
        int index = start;
        if (rotationCounter % 2 == 0) {
            addImage(context, recommendImageWrapper, R.mipmap.antivirus_5);
            index = 0;
        } else if (rotationCounter % 2 == 1) {
            index = 5;
            addImage(context, recommendImageWrapper, R.mipmap.wifi_master);
        }
        rotationCounter++;
        return index;
    }
}
