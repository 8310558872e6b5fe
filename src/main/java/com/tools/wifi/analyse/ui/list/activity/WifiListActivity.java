/*
 * Lists scanned networks under two headers and lets the user connect to them. onCreate registers
 * for scan-result and network-state broadcasts, asks for a scan and draws the current results, and
 * every later broadcast rebuilds the list. The password dialog starts a connection and sets the
 * connect state to 0, so the next connected state is announced as joined.
 */
package com.tools.wifi.analyse.ui.list.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.model.bean.list.WifiBean;
import com.tools.wifi.analyse.model.bean.list.WifiWrapperBean;
import com.tools.wifi.analyse.ui.list.adapter.WifiListAdapter;
import com.tools.wifi.analyse.util.ToastUtil;
import com.tools.wifi.analyse.util.ToolbarUtil;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The scanned networks: those that connect without a password first, then the others. */
public class WifiListActivity extends AppCompatActivity implements WifiListAdapter.OnWifiItemClickListener {
    /**
     * Shared with the adapter by reference; refresh changes it in place and then notifies.
     */
    private final List<WifiWrapperBean> mItems = new ArrayList<>();
    private WifiListAdapter mAdapter;
    /** 0 while an attempt to connect waits for its connection. */
    private int mConnectState = -1;

    /**
     * Scan results and network-state changes both arrive here, and either one triggers refresh,
     * since either can change which networks show or how they are grouped.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The toast fires once per attempt: the state moves from 0 to 1 on the first connected
            // event, so later connected events only refresh.
            if (mConnectState == 0 && info != null && info.isConnected()) {
                mConnectState = 1;
                // The SSID is read from the current connection, with its surrounding quotes
                // removed.
                ToastUtil.show(context, getString(R.string.connected_to, WifiHelper.getConnectionInfo(context).getSSID().replace("\"", "")));
            }
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        ToolbarUtil.setup(getString(R.string.wifi_list), (Toolbar) findViewById(R.id.toolbar), this);
        RecyclerView list = findViewById(R.id.rv_wifi_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WifiListAdapter(this, mItems, this);
        list.setAdapter(mAdapter);
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mReceiver, filter);
        // A scan is requested, but the refresh that follows shows the results already held; the
        // list updates again when SCAN_RESULTS_AVAILABLE_ACTION arrives.
        WifiHelper.getWifiManager(this).startScan();
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so broadcasts stop reaching this screen once it
        // is destroyed.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void refresh() {
        List<WifiWrapperBean> free = new ArrayList<>();
        List<WifiWrapperBean> secured = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (ScanResult result : WifiHelper.getWifiManager(this).getScanResults()) {
            // Entries with an empty SSID are skipped, and names.add returns false for a repeat, so
            // an SSID seen from several access points is listed once, from its first result.
            if (TextUtils.isEmpty(result.SSID) || !names.add(result.SSID)) {
                continue;
            }
            // A network goes into the free group when a saved configuration exists for it or its
            // capabilities show no cipher; a saved secured network therefore appears under the
            // no-password header.
            boolean noPassword = WifiHelper.findConfiguration(result.SSID, this) != null
                    || WifiHelper.CipherType.WIFICIPHER_NOPASS == WifiHelper.getCipherType(result.capabilities);
            (noPassword ? free : secured).add(new WifiWrapperBean(new WifiBean(result.SSID, result.capabilities, result.level)));
        }
        // Both headers are always added, so an empty scan still shows the two titles with nothing
        // under them.
        mItems.clear();
        mItems.add(new WifiWrapperBean(getString(R.string.no_password_required)));
        mItems.addAll(free);
        mItems.add(new WifiWrapperBean(getString(R.string.password_required)));
        mItems.addAll(secured);
        mAdapter.notifyDataSetChanged();
    }

    public void setConnectState(int connectState) {
        mConnectState = connectState;
    }

    @Override
    public void onWifiConnect(String wifiName) {
        ToastUtil.show(this, getString(R.string.connecting_to, wifiName));
    }

    @Override
    public void onPasswordRequired(final String wifiName, final String capabilities) {
        final EditText password = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.password_for, wifiName))
                .setView(password)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cipher type comes from the same capabilities string that sorted the
                        // network, and the typed text is passed as the password.
                        WifiHelper.connect(WifiHelper.createConfiguration(wifiName, password.getText().toString(),
                                WifiHelper.getCipherType(capabilities)), WifiListActivity.this);
                        // Setting 0 after connect arms the receiver to announce the next connected
                        // state.
                        setConnectState(0);
                        onWifiConnect(wifiName);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
