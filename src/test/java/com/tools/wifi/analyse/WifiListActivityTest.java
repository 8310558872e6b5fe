/*
 * Lists seeded networks in WifiListActivity and taps rows by network name through AppStart
 * helpers. Open and secured networks must appear under their own titles, with an ad row between
 * them. Each kind of row is then tapped in turn: the connected one, an open one, a secured one
 * that asks for a password, and one that was connected before.
 */
package com.tools.wifi.analyse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tools.wifi.analyse.ui.list.activity.WifiListActivity;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Idling makes the dialogs and toasts from the tap exist before they are checked.
     */
    private static void tap(WifiListActivity activity, String network) {
        AppStart.tapRow(activity, network);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNetworksUnderTheirTitlesAndEachKindOfRowConnectsItsWay() {
        AppStart.seedWifi(app);
        WifiListActivity activity = Robolectric.setupActivity(WifiListActivity.class);
        assertTrue(AppStart.screen(activity.getWindow().getDecorView()).endsWith("  Wi-Fi List\n  No password required\n"
                + "  [wifi_list_state_4] | HomeNet | [wifi_list_connect_ok]\n  [wifi_list_state_3] | CafeFree | [wifi_list_key_blue]\n"
                + "  AD: wifilist\n  Password required\n  [wifi_list_state_2] | Neighbour | [wifi_list_key_black]\n"
                + "  [wifi_list_state_1] | Attic | [wifi_list_key_black]\n"));

        tap(activity, "HomeNet");
        tap(activity, "CafeFree");
        // The open network gets a saved configuration without any toast.
        assertNotNull(WifiHelper.findConfiguration("CafeFree", app));
        assertNull(ShadowToast.getLatestToast());

        tap(activity, "Neighbour");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("pw");
        MainActivityTest.click(dialog.findViewById(android.R.id.button1));
        // The password is stored in double quotes, the form WifiConfiguration uses for a text
        // passphrase.
        assertEquals("\"pw\"", WifiHelper.findConfiguration("Neighbour", app).preSharedKey);
        assertEquals("Connecting to Neighbour", ShadowToast.getTextOfLatestToast());
        AppStart.join(app, "Neighbour");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected to Neighbour", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.screen(activity.getWindow().getDecorView()).contains("Neighbour | [wifi_list_connect_ok]"));

        // HomeNet is no longer the connected network, so tapping it starts a connection.
        tap(activity, "HomeNet");
        assertEquals("Connecting to HomeNet", ShadowToast.getTextOfLatestToast());
    }
}
