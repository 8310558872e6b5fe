/*
 * Runs the home screen of a Wi-Fi toolkit. onInitView sets up the toolbar and menu, runs the daily
 * update check, preloads a full-screen ad and starts the wave animation. It then asks the
 * presenter to start monitoring and refresh the Wi-Fi info. The presenter reports back through
 * updateNetRate and updateWifiName, which fill the header and pass the rates on to NotifiService.
 * Clicks on the tiles open the feature screens; two of them first check for a connection. The
 * "vip" preference is read in several places. It hides the VIP menu item and changes the back key
 * from an exit dialog with an ad to a tap twice to exit.
 */
package com.tools.wifi.analyse.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.joker.api.Permissions4M;
import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.ads.AdConfig;
import com.tools.wifi.analyse.ads.AdHelper;
import com.tools.wifi.analyse.ads.EventTracker;
import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.base.BaseActivity;
import com.tools.wifi.analyse.contract.main.MainContract;
import com.tools.wifi.analyse.presenter.main.MainPresenter;
import com.tools.wifi.analyse.service.NotifiService;
import com.tools.wifi.analyse.ui.analyze.activity.WifiAnalyzeActivity;
import com.tools.wifi.analyse.ui.boost.activity.WifiBoostActivity;
import com.tools.wifi.analyse.ui.hotspot.HotSpotActivity;
import com.tools.wifi.analyse.ui.list.activity.WifiListActivity;
import com.tools.wifi.analyse.ui.security.NoConnectionActivity;
import com.tools.wifi.analyse.ui.security.WifiSecurityActivity;
import com.tools.wifi.analyse.ui.signal.SignalStrengthActivity;
import com.tools.wifi.analyse.ui.speedtest.SpeedTestActivity;
import com.tools.wifi.analyse.ui.spy.SpyScanActivity;
import com.tools.wifi.analyse.ui.usage.DataUsageActivity;
import com.tools.wifi.analyse.util.DateUtil;
import com.tools.wifi.analyse.util.IntentUtil;
import com.tools.wifi.analyse.util.NetworkUtil;
import com.tools.wifi.analyse.util.SpUtil;
import com.tools.wifi.analyse.util.StyleUtil;
import com.tools.wifi.analyse.util.ToastUtil;
import com.tools.wifi.analyse.util.ToolbarUtil;
import com.tools.wifi.analyse.widget.RippleView;
import com.tools.wifi.analyse.widget.WaveView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainPresenter>
        implements ActionMenuView.OnMenuItemClickListener, MainContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.action_menu)
    ActionMenuView mActionMenuView;

    @BindView(R.id.view_bg_header)
    View mViewBgHeader;

    @BindView(R.id.view_tipple)
    RippleView mViewRipple;

    @BindView(R.id.iv_header_circle)
    ImageView iv_header_circle;

    @BindView(R.id.view_wave)
    WaveView waveView;
    @BindView(R.id.rl_circle)
    RelativeLayout mRlCircle;
    @BindView(R.id.ll_data_monitor)
    LinearLayout mLlBottomDataMonitor;
    @BindView(R.id.ll_bottom_signal_strength)
    LinearLayout mLlBottomSignalStrength;
    @BindView(R.id.ll_bottom_wifi_list)
    LinearLayout mLlBottomWifiList;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @BindView(R.id.tv_wifi_up_rate)
    TextView mTvWifiUpRate;
    @BindView(R.id.tv_wifi_down_rate)
    TextView mTvWifiDownRate;
    @BindView(R.id.btn_wifi_boost)
    Button mBtnWifiBoost;

    @BindView(R.id.ll_bottom_wifi_analyze)
    LinearLayout mLlBottomWifiAnalyze;
    @BindView(R.id.ll_bottom_speed_test)
    LinearLayout mLlBottomSpeedTest;
    /**
     * setupMenu replaces this with a value from 1 to 5.
     */
    private int randomValue = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The toolbar and menu are set up before the presenter calls, because the presenter writes its
     * results into these views.
     */
    @Override
    protected void onInitView() {
        setupToolbar();
        checkUpdate();
        AdHelper.preloadFullAd();
        setupWaveView();
        EventTracker.getInstance(MyApplication.getInstance()).logEvent("MainActivity", "显示");
        mPresenter.startMonitoring();
        mPresenter.refreshWifiInfo();
    }

    //初始化波浪背景颜色
    private void setupWaveView() {
        waveView.setColor(getResources().getColor(R.color.color_green_03733f));
        waveView.setDuration(5000L);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.mipmap.main_home_header_circle, options);
        waveView.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * One handler serves nine clickable views and tells them apart by view id.
     */
    @OnClick({R.id.iv_header_circle, R.id.ll_signal_strength, R.id.ll_data_monitor,
            R.id.btn_wifi_boost, R.id.ll_bottom_spy_detect, R.id.ll_hot_spot,
            R.id.ll_bottom_wifi_list, R.id.ll_bottom_speed_test, R.id.ll_bottom_wifi_analyze})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_wifi_boost:

                WifiBoostActivity.start(this, 0);
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("WiFiBoost", "点击");


                break;
            case R.id.iv_header_circle:
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("大按钮", "点击");

                navigateTo(WifiSecurityActivity.class);
                break;
            case R.id.ll_bottom_wifi_analyze:
                navigateTo(WifiAnalyzeActivity.class);
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("WiFiAnalyze", "点击");
                break;
            case R.id.ll_bottom_speed_test:
                navigateTo(SpeedTestActivity.class);
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("SpeedTest", "点击");
                break;
            case R.id.ll_bottom_wifi_list:

                EventTracker.getInstance(MyApplication.getInstance()).logEvent("WiFiList", "点击");
                navigateTo(WifiListActivity.class);


                break;
            case R.id.ll_bottom_spy_detect:

                // Spy detection needs an active connection. Without one, NoConnectionActivity
                // opens with "from" set to "spy" so it knows which feature sent the user.
                if (NetworkUtil.isConnected(this)) {


                    navigateTo(SpyScanActivity.class);
                } else {
                    Intent intent = new Intent(this, NoConnectionActivity.class);
                    intent.putExtra("from", "spy");
                    startActivity(intent);
                }
                // The click is logged in both branches.
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("spy detect", "点击");


                break;
            case R.id.ll_hot_spot:

                navigateTo(HotSpotActivity.class);


                EventTracker.getInstance(MyApplication.getInstance()).logEvent("HotSpotActivity", "点击");
                break;
            case R.id.ll_signal_strength:
                // Same connection check as spy detection, with "signal_strength" as the "from"
                // value.
                if (NetworkUtil.isConnected(this)) {

                    navigateTo(SignalStrengthActivity.class);
                } else {
                    Intent intent = new Intent(this, NoConnectionActivity.class);
                    intent.putExtra("from", "signal_strength");
                    startActivity(intent);
                }
                EventTracker.getInstance(this).logEvent("SignalStrength", "点击");
                break;
            case R.id.ll_data_monitor:

                navigateTo(DataUsageActivity.class);
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("DataUsageActivity", "点击");

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 801 is the request code used when the VIP item opens PurchaseActivity. On return, the
        // item is hidden if the purchase set "vip"; it is never shown again from here.
        if (requestCode == 801) {
            if (SpUtil.getBoolean("vip", false)) {
                mActionMenuView.getMenu().findItem(R.id.main_vip).setVisible(false);
            }


        }


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.main_vip:
                // VIP users get no purchase screen from this item.
                if (!SpUtil.getBoolean("vip", false)) {
                    Intent intent = new Intent(this, PurchaseActivity.class);
                    startActivityForResult(intent, 801);
                }

                break;
            case R.id.main_speed_test:
                EventTracker.getInstance(MyApplication.getInstance()).logEvent("标题栏测速图标", "点击");
                Intent intent = new Intent(this, SpeedTestActivity.class);
                IntentUtil.start(this, intent);

                break;
        }
        return false;
    }

    private void setupToolbar() {
        StyleUtil.setBackground(this, R.drawable.bg_main_layer_green_landscape);
        ToolbarUtil.setup(getString(R.string.app_name).toUpperCase(), mToolbar, this);
        setupMenu();
    }

    private void setupMenu() {
        // nextInt(5) gives 0 to 4, so randomValue ranges from 1 to 5.
        randomValue = new Random().nextInt(5) + 1;
        mActionMenuView.setOnMenuItemClickListener(this);
        // Clearing first keeps repeated setup calls from adding the menu items twice.
        mActionMenuView.getMenu().clear();
        getMenuInflater().inflate(R.menu.main_activity_menu, mActionMenuView.getMenu());
        // The VIP item shows only while the "vip" preference is false.
        if (SpUtil.getBoolean("vip", false)) {
            mActionMenuView.getMenu().findItem(R.id.main_vip).setVisible(false);
        } else {
            mActionMenuView.getMenu().findItem(R.id.main_vip).setVisible(true);
        }

    }

    private void navigateTo(Class<?> target) {
        startActivity(new Intent(this, target));
    }


    // at most once per day
    private void checkUpdate() {
        // Compares today's formatted day with the stored one, so the update check runs at most
        // once per calendar day.
        String day = DateUtil.formatDay(System.currentTimeMillis());


        String lastDay = SpUtil.getString(SpUtil.KEY_LAST_DAY, "1");

        // With no stored day, the default "1" is used for the comparison.
        if (!day.equals(lastDay)) {
            if (AdConfig.isUpdateAvailable()) {
                Intent intent = new Intent(this, UpdateInstallActivity.class);
                startActivity(intent);
            }
            // Today is stored whether or not an update was offered, so a failed check is not
            // retried until the next day.
            SpUtil.putString(SpUtil.KEY_LAST_DAY, DateUtil.formatDay(System.currentTimeMillis()));
        }
    }


    /**
     * Volatile because the Timer thread clears this flag while the UI thread reads it.
     */
    private volatile boolean exitPending;

    @Override
    public void onBackPressed() {
        // VIP users exit by pressing back twice. Everyone else gets an exit dialog, shown after a
        // full-screen ad.
        if (SpUtil.getBoolean("vip", false)) {
            if (exitPending) {
                finish();
            } else {
                exitPending = true;
                ToastUtil.show(this, getResources().getString(R.string.click_again_to_exit));
                Timer exitTimer = new Timer();
                // After 2000 ms the timer thread clears the flag and cancels itself so its thread
                // ends. For example, back at 0 s shows the toast, back at 1.5 s finishes, and a
                // second back press at 2.5 s instead shows the toast again.
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitPending = false;
                        exitTimer.cancel();
                    }
                }, 2000);
            }
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The ad is requested before the dialog is built, so both are triggered by the same back
        // press.
        AdHelper.showExitFullAd("MainActivityExit");

        // The app name is put into the string's format placeholder.
        String message = String.format(getString(R.string.woluld_you_like_to_exit), getString(R.string.app_name));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Confirm dismisses the dialog and finishes the activity. Cancel has no listener, so the
        // dialog simply closes.
        builder.setMessage(message)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {
                        dialog.dismiss();
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null);

        final AlertDialog dialog = builder.create();

        // Showing a dialog on an activity that is already finishing can fail, so it is skipped
        // then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward results to Permissions4M
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        // Permissions4M gets the results first, then the platform's own handling runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Only request code 0, logged as fine location, is acted on. Other codes fall through
     * silently, here and in the two methods below.
     */
    public void onSyncGranted(int requestCode) {
        switch (requestCode) {
            case 0:
                Log.e("MainActivity", "syncGranted: FINE_LOCATION");
                break;
        }
    }

    public void onSyncDenied(int requestCode) {
        switch (requestCode) {
            case 0:
                Log.e("MainActivity", "syncDenied: FINE_LOCATION");
                break;
        }
    }

    public void onSyncIgnored(int requestCode) {
        switch (requestCode) {
            case 0:
                break;
        }
    }

    @Override
    public void updateNetRate(long up, long down) {
        // Each rate in bytes becomes a readable size string with "/S" added, so 2048 is shown as a
        // kilobyte figure per second.
        String formatterUp = Formatter.formatFileSize(this, up) + "/S";
        String formatterDown = Formatter.formatFileSize(this, down) + "/S";
        Log.d("MainActivity", "setNetRate: formatter : " + formatterUp + "//////no formatter :" + up);
        // The views may already be unbound when the presenter calls back. In that case nothing is
        // shown and the service is not started.
        if (mTvWifiUpRate != null && mTvWifiDownRate != null) {
            mTvWifiUpRate.setText(formatterUp);
            mTvWifiDownRate.setText(formatterDown);
            // Each update starts NotifiService again with the raw up and down byte counts as
            // extras. The service then receives one start request per rate update.
            Intent intent = new Intent(this, NotifiService.class);
            intent.putExtra("up", up);
            intent.putExtra("down", down);
            startService(intent);
        }
    }

    @Override
    public void updateWifiName(String wifiName) {
        // Skipped when the view is no longer bound.
        if (mTvWifiName != null) {
            mTvWifiName.setText(wifiName);
        }
    }


    /**
     * Opens the home screen in a new task and finishes the calling activity, so the caller does
     * not stay behind it on the back stack.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
