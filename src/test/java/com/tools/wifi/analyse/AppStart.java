package com.tools.wifi.analyse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bestgo.adsplugin.ads.a_2;
import com.sun.net.httpserver.HttpServer;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.ui.main.MainActivity;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The start: boots the app under Robolectric as Android would (the manifest's application, the
 * services it starts, then the launcher activity), prints what each screen shows, and performs
 * the taps it is given (README). A start, not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        System.setProperty("taps", String.join(" ", args));
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Networks in range: HomeNet (saved, connected), CafeFree (open), Neighbour (WPA), Attic (WEP). */
    static void seedWifi(Context context) {
        WifiManager wifi = WifiHelper.getWifiManager(context);
        wifi.addNetwork(WifiHelper.createConfiguration("HomeNet", "secret", WifiHelper.CipherType.WIFICIPHER_WPA));
        join(context, "HomeNet");
        shadowOf(wifi).setScanResults(Arrays.asList(scan("HomeNet", "[WPA2-PSK-CCMP]", -45),
                scan("CafeFree", "[ESS]", -62), scan("Neighbour", "[WPA2-PSK-CCMP]", -75), scan("Attic", "[WEP]", -88)));
    }

    /** The system connects to the network and says so. */
    static void join(Context context, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiConfiguration saved = WifiHelper.findConfiguration(ssid, context);
        shadowOf(info).setNetworkId(saved == null ? 99 : saved.networkId);
        shadowOf(WifiHelper.getWifiManager(context)).setConnectionInfo(info);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    private static ScanResult scan(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /** Serves on 127.0.0.1: /fast (1 MB at once), /slow (1 MB over about 1.3 s); anything else is 404. */
    static HttpServer serveSpeedTestFiles() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/fast") && !path.equals("/slow")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, 1 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 64; i++) {
                    out.write(new byte[16384]);
                    out.flush();
                    if (path.equals("/slow")) {
                        Thread.sleep(20);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        return server;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<String, Object> services = new HashMap<>();
    private int traffic;
    private int logsShown;
    private String notification;
    private HttpServer server;

    @Test
    public void run() throws Exception {
        server = serveSpeedTestFiles();
        MyApplication.speedTestUrl = url("fast");
        seedWifi(app);
        String[] taps = System.getProperty("taps", "").trim().split("\\s+");
        for (String tap : taps) {
            if (tap.startsWith("remote:")) {
                // Remote settings are there before the app asks for them.
                a_2.a(app).put(tap.substring(7).split("=")[0], tap.substring(7).split("=")[1]);
            }
        }
        System.out.println("application " + app.getClass().getSimpleName() + ", push topics " + com.google.firebase.messaging.a_2.a().getTopics());
        open(new Intent(app, MainActivity.class));
        settle();
        System.out.println("asks for " + Arrays.toString(shadowOf(top()).getLastRequestedPermission().requestedPermissions));
        tap("second");
        for (String tap : taps) {
            if (!tap.isEmpty() && !tap.startsWith("remote:") && !screens.isEmpty()) {
                System.out.println("> " + tap);
                tap(tap);
            }
        }
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void tap(String tap) throws Exception {
        String arg = tap.substring(tap.indexOf(':') + 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (tap.equals("second")) {
            ShadowTrafficStats.setTotalTxBytes(traffic += 12_000);
            ShadowTrafficStats.setTotalRxBytes(traffic * 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } else if (tap.equals("back")) {
            top().onBackPressed();
        } else if (tap.equals("grant") || tap.equals("deny")) {
            if (tap.equals("grant")) {
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            top().onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{tap.equals("grant") ? 0 : -1});
        } else if (tap.equals("ok") || tap.equals("cancel")) {
            dialog.findViewById(tap.equals("ok") ? android.R.id.button1 : android.R.id.button2).performClick();
        } else if (tap.startsWith("password:")) {
            ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText(arg);
        } else if (tap.startsWith("url:")) {
            MyApplication.speedTestUrl = url(arg);
        } else if (tap.startsWith("join:")) {
            join(app, arg);
        } else if (tap.equals("unlock")) {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        } else if (tap.startsWith("row:")) {
            ((View) find(top().getWindow().getDecorView(), TextView.class, arg).getParent()).performClick();
        } else {
            int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
            View view = top().findViewById(id);
            if (view != null) {
                view.performClick();
            } else {
                ((ActionMenuView) top().findViewById(R.id.action_menu)).getMenu().performIdentifierAction(id, 0);
            }
        }
        settle();
    }

    /** Runs what the tap set going, opens and closes screens as Android would, then prints. */
    private void settle() throws Exception {
        for (int i = 0; i < 500 && (i == 0 || find(top().getWindow().getDecorView(), View.class, "busy") != null); i++) {
            Thread.sleep(i == 0 ? 0 : 20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (services.get(intent.getComponent().getClassName()) == null) {
                System.out.println("service " + intent.getComponent().getShortClassName());
                services.put(intent.getComponent().getClassName(), Robolectric.buildService(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent).create().get());
            }
            ((android.app.Service) services.get(intent.getComponent().getClassName())).onStartCommand(intent, 0, 1);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            open(intent);
        }
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen.get().isFinishing()) {
                it.remove();
                System.out.println("closed " + screen.get().getClass().getSimpleName());
                screen.pause().stop().destroy();
                if (!screens.isEmpty()) {
                    shadowOf(top()).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        report();
    }

    private void open(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || !name.startsWith(app.getPackageName())) {
            System.out.println("opens " + intent);
            return;
        }
        System.out.println("opened " + name.substring(name.lastIndexOf('.') + 1));
        screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
    }

    private void report() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsShown, ShadowLog.getLogs().size())) {
            if (item.type >= android.util.Log.INFO && item.tag.matches("EventTracker|MainActivity|AppEvents|AdLoad")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        logsShown = ShadowLog.getLogs().size();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            String text = "notification: " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!text.equals(notification)) {
                System.out.println(notification = text);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
        } else if (!screens.isEmpty()) {
            print(top().getClass().getSimpleName(), top().getWindow().getDecorView());
        }
    }

    private void print(String name, View root) {
        System.out.println("  [" + name + "]");
        print(root);
    }

    /** One line a group: its texts, images by resource name, and "busy" for a disabled button. */
    private void print(View view) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            String label = label(child);
            if (label != null && child.getVisibility() == View.VISIBLE) {
                line.append(line.length() == 0 ? "  " : " | ").append(label);
            }
            print(child);
        }
        if (line.length() > 0) {
            System.out.println(line);
        }
    }

    private String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText() + (view.isEnabled() ? "" : " (busy)");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            return id > 0 ? "[" + app.getResources().getResourceEntryName(id) + "]" : null;
        }
        return null;
    }

    /** The first view of the type whose label holds the text (any text when null). */
    private View find(View view, Class<?> type, String text) {
        String label = label(view);
        if (type.isInstance(view) && (text == null || label != null && label.contains(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
