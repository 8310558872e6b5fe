/*
 * Robolectric tests that drive MainActivity and the screens it starts through views, menu, dialogs
 * and lifecycle, then read the results from Robolectric's shadows: started activities and
 * services, notifications, toasts and logs. Each test begins with appComponent cleared and fine
 * location granted. Reading a started intent takes it off Robolectric's queue, so each check sees
 * the intent after the last one read.
 */
package com.tools.wifi.analyse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import com.android.vending.billing.Billing;
import com.bestgo.adsplugin.ads.a_2;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.service.NotifiService;
import com.tools.wifi.analyse.ui.main.*;
import com.tools.wifi.analyse.ui.security.NoConnectionActivity;
import com.tools.wifi.analyse.util.SpUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static fields can outlive a single test inside Robolectric's sandbox, so the component
        // is reset here.
        MyApplication.appComponent = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The billing flag is on only for this one purchase click; what that click records stays
     * afterwards, so activities set up later in the same test act as VIP.
     */
    static void buyVip() {
        Billing.setPurchasedForTest(true);
        Robolectric.setupActivity(PurchaseActivity.class).findViewById(R.id.btn_action).performClick();
        Billing.setPurchasedForTest(false);
    }

    /**
     * Idling runs what the click posted, such as started activities, dialogs and toasts, before
     * the caller checks for them.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Menu menu(Activity activity) {
        return ((ActionMenuView) activity.findViewById(R.id.action_menu)).getMenu();
    }

    /**
     * The regex strips everything up to the last dot, so a.b.SpeedTestActivity gives
     * SpeedTestActivity; null means nothing was started.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void startBootsTheAppAndShowsTheHomeScreen() {
        assertEquals(app, MyApplication.getInstance());
        // The services must start in exactly this order, because each call takes the next queued
        // intent.
        for (String service : "WifiDataService NotifiService MemeryService ScreenOnService BubbleService".split(" ")) {
            assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName().endsWith(service));
        }
        AppStart.seedWifi(app);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("WIFI ANALYSE", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(menu(activity).findItem(R.id.main_vip).isVisible());
        assertEquals("HomeNet", text(activity, R.id.tv_wifi_name));
    }

    @Test
    public void ratesAreShownAndNotifiedEachSecondUntilTheScreenGoes() {
        // Zeroed before setup, so the first one-second sample sees deltas of exactly 3000 and 8000
        // bytes.
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowTrafficStats.setTotalTxBytes(3000);
        ShadowTrafficStats.setTotalRxBytes(8000);
        // 3000 bytes in one second reads as 3.00 kB/S, so a kB here is 1000 bytes, not 1024.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3.00 kB/S", text(controller.get(), R.id.tv_wifi_up_rate));
        assertEquals("8.00 kB/S", text(controller.get(), R.id.tv_wifi_down_rate));
        // The loop keeps only the last service intent started, which is taken as the one carrying
        // these rates.
        Intent rates = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            rates = started;
        }
        NotifiService service = Robolectric.setupService(NotifiService.class);
        // A start with only an up extra comes first; after both starts exactly one notification
        // must remain, and it carries the second start's text.
        service.onStartCommand(new Intent().putExtra("up", 1L), 0, 1);
        service.onStartCommand(rates, 0, 2);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        assertEquals("Up 3.00 kB/S Down 8.00 kB/S", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Two more seconds after destroy must start no service, so the per-second updates end with
        // the screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notConnectedAsksForLocationAndHearsTheAnswer() {
        // Denied before the activity is created, so it starts without location access and must ask
        // for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Not connected", text(activity, R.id.tv_wifi_name));
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; the logs must name FINE_LOCATION
        // even though the array only holds p.
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{0});
        activity.onRequestPermissionsResult(0, new String[]{"p"}, new int[]{-1});
        // Joining every message under the tag means both entries need only appear, in any order.
        String logs = ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).reduce("", String::concat);
        assertTrue(logs.contains("syncGranted: FINE_LOCATION") && logs.contains("syncDenied: FINE_LOCATION"));
    }

    @Test
    public void entriesOpenTheirScreensAndSpyAndSignalNeedAConnection() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The two arrays are parallel: clicking ids[i] must start screens[i] plus Activity, so
        // iv_header_circle opens WifiSecurityActivity.
        int[] ids = {R.id.iv_header_circle, R.id.btn_wifi_boost, R.id.ll_bottom_wifi_analyze, R.id.ll_bottom_wifi_list, R.id.ll_hot_spot,
                R.id.ll_data_monitor, R.id.ll_bottom_spy_detect, R.id.ll_signal_strength, R.id.ll_bottom_speed_test};
        String[] screens = "WifiSecurity WifiBoost WifiAnalyze WifiList HotSpot DataUsage SpyScan SignalStrength SpeedTest".split(" ");
        for (int i = 0; i < ids.length; i++) {
            click(activity.findViewById(ids[i]));
            assertEquals(screens[i] + "Activity", opened(activity));
        }
        menu(activity).performIdentifierAction(R.id.main_speed_test, 0);
        assertEquals("SpeedTestActivity", opened(activity));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored for the retry case.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(activity.findViewById(R.id.ll_signal_strength));
        // Offline, only the from extra is checked, not which class was started.
        assertEquals("signal_strength", shadowOf(activity).getNextStartedActivity().getStringExtra("from"));
        click(activity.findViewById(R.id.ll_bottom_spy_detect));
        Intent spy = shadowOf(activity).getNextStartedActivity();
        NoConnectionActivity retry = Robolectric.buildActivity(NoConnectionActivity.class, spy).setup().get();
        // A retry while still offline must start nothing; once the network is back, retry opens
        // SpyScanActivity and finishes.
        click(retry.findViewById(R.id.btn_action));
        assertNull(opened(retry));
        shadowOf(cm).setActiveNetworkInfo(network);
        click(retry.findViewById(R.id.btn_action));
        assertEquals("SpyScanActivity", opened(retry));
        assertTrue(retry.isFinishing());
    }

    @Test
    public void vipItemGoesThroughBillingAndHidesOnceVip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        menu(activity).performIdentifierAction(R.id.main_vip, 0);
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
        // With the billing flag false, the purchase must fail and leave the vip preference false.
        click(screen.findViewById(R.id.btn_action));
        assertEquals("Not purchased", text(screen, R.id.tv_message));
        assertFalse(SpUtil.getBoolean("vip", false));

        buyVip();
        // buyVip bought on a separate PurchaseActivity, so the result for MainActivity's own
        // intent is delivered by hand.
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, null);
        assertFalse(menu(activity).findItem(R.id.main_vip).isVisible());
        menu(activity).performIdentifierAction(R.id.main_vip, 0);
        assertNull(opened(activity));
    }

    @Test
    public void updateIsOfferedOnceADayWhenTheRemoteVersionIsNewer() {
        assertNull(opened(Robolectric.setupActivity(MainActivity.class)));
        // A stored day of "1" looks like another day, so the once-a-day limit does not block the
        // next launch.
        SpUtil.putString(SpUtil.KEY_LAST_DAY, "1");
        // Put straight into the plugin's remote values; 3 must count as newer than the installed
        // version.
        a_2.a(app).put("version_code", "3");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertTrue(update.getComponent().getClassName().endsWith("UpdateInstallActivity"));
        // A launch on the same day must not offer the update a second time.
        assertNull(opened(Robolectric.setupActivity(MainActivity.class)));

        UpdateInstallActivity screen = Robolectric.buildActivity(UpdateInstallActivity.class, update).setup().get();
        click(screen.findViewById(R.id.btn_action));
        assertEquals("market://details?id=com.tools.wifi.analyse", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeExitingUnlessVip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // button2 is the dialog's negative button; button1 below is the positive one that exits.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to exit Wifi Analyse?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.findViewById(android.R.id.button2));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(activity.isFinishing());

        // After a purchase there is no dialog: the first back press only shows a toast.
        buyVip();
        MainActivity vip = Robolectric.setupActivity(MainActivity.class);
        vip.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }
}
