/*
 * Runs the whole app inside one Robolectric test. It starts a local speed-test server, seeds Wi-Fi
 * state, applies remote: settings, opens MainActivity and then performs each tap in order. After
 * every tap, settle creates the requested services and activities, closes finishing ones, and
 * prints new logs, toasts, notifications and the top window. The screens stack and the services
 * map carry state across taps.
 */
package com.tools.wifi.analyse;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.net.wifi.*;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.view.*;
import android.widget.*;

import com.bestgo.adsplugin.ads.a_2;
import com.sun.net.httpserver.HttpServer;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.ui.main.MainActivity;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;

/**
 * The start: boots the app under Robolectric as Android would, performs the taps it is given
 * (README) and prints what each screen shows. Not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        // JUnitCore builds the class itself, so the taps travel through a system property; the
        // exit code is 0 only when the run passed.
        System.setProperty("taps", String.join(" ", args));
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Networks in range: HomeNet (saved, connected), CafeFree (open), Neighbour (WPA), Attic (WEP). */
    static void seedWifi(Context context) {
        WifiManager wifi = WifiHelper.getWifiManager(context);
        wifi.addNetwork(WifiHelper.createConfiguration("HomeNet", "secret", WifiHelper.CipherType.WIFICIPHER_WPA));
        join(context, "HomeNet");
        List<ScanResult> results = new ArrayList<>();
        // Each entry holds SSID, capabilities and level split on spaces, for example CafeFree
        // [ESS] -62, so no SSID may contain a space; WifiHelper.getCipherType reads [ESS] as open
        // and [WEP] as WEP.
        for (String network : "HomeNet [WPA2-PSK] -45,CafeFree [ESS] -62,Neighbour [WPA2-PSK] -75,Attic [WEP] -88".split(",")) {
            ScanResult result = new ScanResult();
            result.SSID = network.split(" ")[0];
            result.capabilities = network.split(" ")[1];
            result.level = Integer.parseInt(network.split(" ")[2]);
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
    }

    /** The system connects to the network and says so. */
    static void join(Context context, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiConfiguration saved = WifiHelper.findConfiguration(ssid, context);
        // findConfiguration matches HomeNet because seedWifi added it through createConfiguration,
        // which quotes the SSID; any other SSID gets 99.
        shadowOf(info).setNetworkId(saved == null ? 99 : saved.networkId);
        shadowOf(WifiHelper.getWifiManager(context)).setConnectionInfo(info);
        // The broadcast carries a connected Wi-Fi NetworkInfo, as the system sends when it joins a
        // network.
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    /** Serves 1 MB on 127.0.0.1 at /fast, and at /slow over about 1.3 s; anything else is 404. */
    static String serveSpeedTestFiles() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the returned base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean found = path.matches("/fast|/slow");
            // 64 chunks of 16,384 bytes make exactly the declared 1,048,576, and /slow sleeps 20
            // ms after each, about 1,280 ms in all; a 404 with length -1 sends no body, so
            // SpeedTestActivity reports failure.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 1 << 20 : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 64 && found; i++) {
                    out.write(new byte[16384]);
                    out.flush();
                    Thread.sleep(path.equals("/slow") ? 20 : 0);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the sleep cleared.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        // The trailing slash lets run and url: taps append fast or slow directly.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stack of open screens, newest on top; taps always act on the top one.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * One service instance per class name, created once and then given every later start.
     */
    private final Map<String, Service> services = new HashMap<>();
    private String server;
    /**
     * How many log entries have already been looked at, so that each settle prints only new ones.
     */
    private int logsShown;
    /**
     * The last printed notification line, kept so the same one is not printed again.
     */
    private String notification;

    @Test
    public void run() throws Exception {
        server = serveSpeedTestFiles();
        MyApplication.speedTestUrl = server + "fast";
        seedWifi(app);
        // With no arguments, split gives one empty string, which both loops skip.
        String[] taps = System.getProperty("taps", "").trim().split("\\s+");
        for (String tap : taps) {
            if (tap.startsWith("remote:")) {
                // Remote settings are there before the app asks for them.
                a_2.a(app).put(tap.substring(7).split("=")[0], tap.substring(7).split("=")[1]);
            }
        }
        System.out.println("application " + app.getClass().getSimpleName() + ", push topics " + com.google.firebase.messaging.a_2.a().getTopics());
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        System.out.println("opened MainActivity");
        // Traffic counters are set after MainActivity is up, and then idleFor runs the main-looper
        // tasks due within the next second.
        ShadowTrafficStats.setTotalTxBytes(12_000);
        ShadowTrafficStats.setTotalRxBytes(240_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        for (String tap : taps) {
            // Taps are skipped once every screen has closed.
            if (!tap.isEmpty() && !tap.startsWith("remote:") && !screens.isEmpty()) {
                System.out.println("> " + tap);
                tap(tap);
            }
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void tap(String tap) throws Exception {
        // This is the text after the first colon, or the whole tap when there is none, since
        // indexOf then gives -1.
        String arg = tap.substring(tap.indexOf(':') + 1);
        // Read before acting, so ok, cancel and password reach the dialog that was showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (tap.equals("back")) {
            top().onBackPressed();
        } else if (tap.matches("grant|deny")) {
            String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
            if (tap.equals("grant")) {
                shadowOf(app).grantPermissions(permission);
            }
            // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, and request code 0 is passed
            // whatever code the screen used.
            top().onRequestPermissionsResult(0, new String[]{permission}, new int[]{tap.equals("grant") ? 0 : -1});
        } else if (tap.matches("ok|cancel")) {
            // button1 and button2 are the dialog's positive and negative buttons.
            dialog.findViewById(tap.equals("ok") ? android.R.id.button1 : android.R.id.button2).performClick();
        } else if (tap.startsWith("password:")) {
            ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(arg);
        } else if (tap.startsWith("url:")) {
            MyApplication.speedTestUrl = server + arg;
        } else if (tap.startsWith("join:")) {
            join(app, arg);
        } else if (tap.equals("unlock")) {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        } else if (tap.startsWith("row:")) {
            tapRow(top(), arg);
        } else {
            // Any other tap is a view id name such as btn_action; when getIdentifier finds none it
            // returns 0, findViewById gives null, and the action menu is tried instead.
            int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
            View view = top().findViewById(id);
            if (view != null) {
                view.performClick();
            } else {
                ((ActionMenuView) top().findViewById(R.id.action_menu)).getMenu().performIdentifierAction(id, 0);
            }
        }
        // Every tap ends in settle, so its effects are printed before the next tap.
        settle();
    }

    /** Runs what the tap set going, starts services and screens as Android would, then prints. */
    private void settle() throws Exception {
        // Loops at least once and keeps going while the top screen's btn_action is disabled.
        do {
            Thread.sleep(20); // while a disabled button says that work runs in the background
            shadowOf(Looper.getMainLooper()).idle();
        } while (!screens.isEmpty() && top().findViewById(R.id.btn_action) != null && !top().findViewById(R.id.btn_action).isEnabled());
        // Started services are drained first, and onStartCommand gets startId 1 each time.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                System.out.println("service " + name.substring(name.lastIndexOf('.') + 1));
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get());
            }
            services.get(name).onStartCommand(intent, 0, 1);
        }
        // Activity intents from this package become new screens on top; others, such as market
        // links, are only printed.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            System.out.println("opened " + (name.startsWith(app.getPackageName()) ? name.substring(name.lastIndexOf('.') + 1) : intent));
            if (name.startsWith(app.getPackageName())) {
                screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
            }
        }
        // Finishing screens are taken off the stack after pause, stop and destroy; isFinishing
        // stays true, so the predicate removes them.
        screens.removeIf(screen -> {
            if (screen.get().isFinishing()) {
                System.out.println("closed " + screen.get().getClass().getSimpleName());
                screen.pause().stop().destroy();
            }
            return screen.get().isFinishing();
        });
        // Idles again to run work posted by those lifecycle calls.
        shadowOf(Looper.getMainLooper()).idle();
        // Arguments are evaluated left to right, so subList starts at the old count and logsShown
        // becomes the new size.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsShown, logsShown = ShadowLog.getLogs().size())) {
            if (item.type >= android.util.Log.INFO && item.tag.matches("EventTracker|MainActivity|AppEvents")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting keeps the same toast from printing again after the next tap.
            ShadowToast.reset();
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            String text = "notification: " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
            // Only the last printed line is compared, so an unchanged notification prints just
            // once.
            if (!text.equals(notification)) {
                System.out.println(notification = text);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean showing = dialog != null && dialog.isShowing();
        // A showing dialog is printed instead of the screen beneath it.
        if (showing || !screens.isEmpty()) {
            System.out.print("  [" + (showing ? "dialog" : top().getClass().getSimpleName()) + "]\n"
                    + screen((showing ? dialog.getWindow() : top().getWindow()).getDecorView()));
        }
    }

    /** What a window shows: a line a group, with its texts and its images' resource names. */
    static String screen(View view) {
        StringBuilder line = new StringBuilder();
        StringBuilder inner = new StringBuilder();
        // Children of an invisible group are never visited, so nothing under it prints.
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (label(child) != null && child.getVisibility() == View.VISIBLE) {
                line.append(line.length() == 0 ? "  " : " | ").append(label(child));
            }
            inner.append(screen(child));
        }
        // Deeper lines come first, because a group's own line follows its children's; for example,
        // a row with the text Speed and an image from wifi_master gives "  Speed | [wifi_master]".
        return inner + (line.length() > 0 ? line + "\n" : "");
    }

    private static String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        int id = view instanceof ImageView && ((ImageView) view).getDrawable() != null
                ? shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() : 0;
        // Text wins over an image, and a drawable without a recorded resource id gives no label.
        return id > 0 ? "[" + view.getResources().getResourceEntryName(id) + "]" : null;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings; the parent of the first match
        // is clicked, and no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }
}
