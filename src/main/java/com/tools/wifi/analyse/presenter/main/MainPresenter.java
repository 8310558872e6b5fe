/*
 * Drives the main screen. Once started, a Handler on the main thread samples the device's total
 * traffic counters every second and reports the change since the previous sample; refreshWifiInfo
 * reports the name of the connected network. The sampling loop keeps reposting itself until
 * detachView removes it, so startMonitoring must be called only after attachView.
 */
package com.tools.wifi.analyse.presenter.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.base.BasePresenter;
import com.tools.wifi.analyse.contract.main.MainContract;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> {
    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter values from the previous sample; the difference from the next sample is the rate for
     * that second.
     */
    private long mLastTx;
    private long mLastRx;

    private final Runnable mMeasure = new Runnable() {
        @Override
        public void run() {
            long tx = TrafficStats.getTotalTxBytes();
            long rx = TrafficStats.getTotalRxBytes();
            // A drop in a counter is reported as 0, not as a negative rate. Example: last 10,000
            // and now 12,048 gives 2,048 bytes for the second.
            mView.updateNetRate(Math.max(0, tx - mLastTx), Math.max(0, rx - mLastRx));
            mLastTx = tx;
            mLastRx = rx;
            mHandler.postDelayed(this, 1000);
        }
    };

    @Inject
    public MainPresenter(Context context, WifiManager wifiManager) {
        mContext = context;
        mWifiManager = wifiManager;
    }

    /** Shows the bytes sent and received in each second until the view is detached. */
    public void startMonitoring() {
        // Taking a baseline first means the first report, one second later, covers only that
        // second and not all traffic counted before it.
        mLastTx = TrafficStats.getTotalTxBytes();
        mLastRx = TrafficStats.getTotalRxBytes();
        mHandler.postDelayed(mMeasure, 1000);
    }

    /** Shows the connected network's name; the name needs the location permission (request 0). */
    public void refreshWifiInfo() {
        Activity activity = mView.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        // A networkId of -1 means no network is joined, so the not_connected string is shown;
        // otherwise the quotes around the SSID are stripped.
        mView.updateWifiName(info != null && info.getNetworkId() != -1
                ? info.getSSID().replace("\"", "") : mContext.getString(R.string.not_connected));
    }

    @Override
    public void detachView() {
        // Removing the callback stops the loop before mView becomes null, since run would
        // otherwise dereference it.
        mHandler.removeCallbacks(mMeasure);
        super.detachView();
    }
}
