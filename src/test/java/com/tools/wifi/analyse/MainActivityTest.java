package com.tools.wifi.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.vending.billing.Billing;
import com.bestgo.adsplugin.ads.a_2;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.service.NotifiService;
import com.tools.wifi.analyse.ui.analyze.activity.WifiAnalyzeActivity;
import com.tools.wifi.analyse.ui.boost.activity.WifiBoostActivity;
import com.tools.wifi.analyse.ui.hotspot.HotSpotActivity;
import com.tools.wifi.analyse.ui.list.activity.WifiListActivity;
import com.tools.wifi.analyse.ui.main.MainActivity;
import com.tools.wifi.analyse.ui.main.PurchaseActivity;
import com.tools.wifi.analyse.ui.main.UpdateInstallActivity;
import com.tools.wifi.analyse.ui.security.NoConnectionActivity;
import com.tools.wifi.analyse.ui.security.WifiSecurityActivity;
import com.tools.wifi.analyse.ui.signal.SignalStrengthActivity;
import com.tools.wifi.analyse.ui.speedtest.SpeedTestActivity;
import com.tools.wifi.analyse.ui.spy.SpyScanActivity;
import com.tools.wifi.analyse.ui.usage.DataUsageActivity;
import com.tools.wifi.analyse.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MyApplication.appComponent = null;
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        Billing.setPurchasedForTest(false);
    }

    static void buyVip() {
        Billing.setPurchasedForTest(true);
        Robolectric.setupActivity(PurchaseActivity.class).findViewById(R.id.btn_action).performClick();
        Billing.setPurchasedForTest(false);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ActionMenuView menu(Activity activity) {
        return activity.findViewById(R.id.action_menu);
    }

    @Test
    public void startBootsTheAppAndShowsTheHomeScreen() {
        assertEquals(app, MyApplication.getInstance());
        for (String service : new String[]{"WifiDataService", "NotifiService", "MemeryService", "ScreenOnService", "BubbleService"}) {
            assertTrue(service, shadowOf((android.app.Application) app).getNextStartedService().getComponent().getClassName().endsWith(service));
        }
        assertTrue(com.google.firebase.messaging.a_2.a().getTopics().contains("wifi_analyse"));
        AppStart.seedWifi(app);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("WIFI ANALYSE", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(menu(activity).getMenu().findItem(R.id.main_vip).isVisible());
        assertEquals("HomeNet", text(activity, R.id.tv_wifi_name));
    }

    @Test
    public void ratesAreBytesPerSecondEachSecondUntilTheScreenGoes() {
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowTrafficStats.setTotalTxBytes(3000);
        ShadowTrafficStats.setTotalRxBytes(8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3.00 kB/S", text(controller.get(), R.id.tv_wifi_up_rate));
        assertEquals("8.00 kB/S", text(controller.get(), R.id.tv_wifi_down_rate));
        Intent notify = null;
        for (Intent started; (started = shadowOf(controller.get()).getNextStartedService()) != null; ) {
            notify = started;
        }
        assertEquals(3000, notify.getLongExtra("up", 0));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedService());
    }

    @Test
    public void notificationShowsTheRatesInPlace() {
        NotifiService service = Robolectric.setupService(NotifiService.class);
        service.onStartCommand(new Intent().putExtra("up", 1000L).putExtra("down", 2000L), 0, 1);
        service.onStartCommand(new Intent().putExtra("up", 5000L).putExtra("down", 6000L), 0, 2);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Up 5.00 kB/S Down 6.00 kB/S", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void notConnectedAsksForLocationAndReportsTheAnswer() {
        shadowOf((android.app.Application) app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Not connected", text(activity, R.id.tv_wifi_name));
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{0});
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{-1});
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("syncGranted: FINE_LOCATION")));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("syncDenied: FINE_LOCATION")));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Object[][] entries = {{R.id.iv_header_circle, WifiSecurityActivity.class}, {R.id.btn_wifi_boost, WifiBoostActivity.class},
                {R.id.ll_bottom_wifi_analyze, WifiAnalyzeActivity.class}, {R.id.ll_bottom_wifi_list, WifiListActivity.class},
                {R.id.ll_hot_spot, HotSpotActivity.class}, {R.id.ll_data_monitor, DataUsageActivity.class},
                {R.id.ll_bottom_spy_detect, SpyScanActivity.class}, {R.id.ll_signal_strength, SignalStrengthActivity.class},
                {R.id.ll_bottom_speed_test, SpeedTestActivity.class}};
        for (Object[] entry : entries) {
            click(activity, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        menu(activity).getMenu().performIdentifierAction(R.id.main_speed_test, 0);
        assertEquals(SpeedTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutConnectionSpyAndSignalGoThroughNoConnectionUntilConnected() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.ll_bottom_spy_detect);
        Intent spy = shadowOf(activity).getNextStartedActivity();
        assertEquals("spy", spy.getStringExtra("from"));
        click(activity, R.id.ll_signal_strength);
        assertEquals("signal_strength", shadowOf(activity).getNextStartedActivity().getStringExtra("from"));

        NoConnectionActivity retry = Robolectric.buildActivity(NoConnectionActivity.class, spy).setup().get();
        click(retry, R.id.btn_action);
        assertFalse(retry.isFinishing());
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(connected);
        click(retry, R.id.btn_action);
        assertEquals(SpyScanActivity.class.getName(), shadowOf(retry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(retry.isFinishing());
    }

    @Test
    public void vipItemBuysThroughBillingAndHidesOnceVip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        menu(activity).getMenu().performIdentifierAction(R.id.main_vip, 0);
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        click(screen, R.id.btn_action);
        assertEquals("Not purchased", text(screen, R.id.tv_message));
        assertFalse(SpUtil.getBoolean("vip", false));

        buyVip();
        assertTrue(SpUtil.getBoolean("vip", false));
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, null);
        assertFalse(menu(activity).getMenu().findItem(R.id.main_vip).isVisible());
        menu(activity).getMenu().performIdentifierAction(R.id.main_vip, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateIsOfferedOnTheFirstStartOfADayWhenTheRemoteVersionIsNewer() {
        a_2.a(app).put("version_code", "3");
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        Intent update = shadowOf(first).getNextStartedActivity();
        assertEquals(UpdateInstallActivity.class.getName(), update.getComponent().getClassName());
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());

        UpdateInstallActivity screen = Robolectric.buildActivity(UpdateInstallActivity.class, update).setup().get();
        click(screen, R.id.btn_action);
        assertEquals("market://details?id=com.tools.wifi.analyse", shadowOf((android.app.Application) app).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sameVersionOffersNoUpdateButStoresTheDay() {
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
        assertEquals(com.tools.wifi.analyse.util.DateUtil.formatDay(System.currentTimeMillis()), SpUtil.getString(SpUtil.KEY_LAST_DAY, "1"));
    }

    @Test
    public void backAsksBeforeExitingUnlessVip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to exit Wifi Analyse?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.findViewById(android.R.id.button2));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(activity.isFinishing());

        buyVip();
        MainActivity vip = Robolectric.setupActivity(MainActivity.class);
        vip.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }
}
