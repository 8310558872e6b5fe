/*
 * Follows ButterKnife's binding convention. The constructor looks up each required view in source
 * and assigns it to MainActivity's package-visible fields, then gives one debouncing listener to
 * the views in CLICK_IDS, all routed to onViewClicked. unbind reverses both and may be called only
 * once.
 */
package com.tools.wifi.analyse.ui.main;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.widget.RippleView;
import com.tools.wifi.analyse.widget.WaveView;

/**
 * Fills MainActivity's fields by id and sends clicks to onViewClicked; unbind clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose views send clicks to onViewClicked; clickViews holds the views in the same order so
   * that unbind can remove their listeners. Some ids, such as ll_data_monitor and
   * iv_header_circle, are also bound to fields.
   */
  private static final int[] CLICK_IDS = {R.id.iv_header_circle, R.id.ll_signal_strength,
      R.id.ll_data_monitor, R.id.btn_wifi_boost, R.id.ll_bottom_spy_detect, R.id.ll_hot_spot,
      R.id.ll_bottom_wifi_list, R.id.ll_bottom_speed_test, R.id.ll_bottom_wifi_analyze};

  private MainActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field, when an id is missing from
    // the layout, and the AsType form also checks the view's class, so a mismatched layout fails
    // here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mActionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'mActionMenuView'", ActionMenuView.class);
    target.mViewBgHeader = Utils.findRequiredView(source, R.id.view_bg_header, "field 'mViewBgHeader'");
    target.mViewRipple = Utils.findRequiredViewAsType(source, R.id.view_tipple, "field 'mViewRipple'", RippleView.class);
    target.iv_header_circle = Utils.findRequiredViewAsType(source, R.id.iv_header_circle, "field 'iv_header_circle'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.view_wave, "field 'waveView'", WaveView.class);
    target.mRlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'mRlCircle'", RelativeLayout.class);
    target.mLlBottomDataMonitor = Utils.findRequiredViewAsType(source, R.id.ll_data_monitor, "field 'mLlBottomDataMonitor'", LinearLayout.class);
    target.mLlBottomSignalStrength = Utils.findRequiredViewAsType(source, R.id.ll_bottom_signal_strength, "field 'mLlBottomSignalStrength'", LinearLayout.class);
    target.mLlBottomWifiList = Utils.findRequiredViewAsType(source, R.id.ll_bottom_wifi_list, "field 'mLlBottomWifiList'", LinearLayout.class);
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    target.mTvWifiUpRate = Utils.findRequiredViewAsType(source, R.id.tv_wifi_up_rate, "field 'mTvWifiUpRate'", TextView.class);
    target.mTvWifiDownRate = Utils.findRequiredViewAsType(source, R.id.tv_wifi_down_rate, "field 'mTvWifiDownRate'", TextView.class);
    target.mBtnWifiBoost = Utils.findRequiredViewAsType(source, R.id.btn_wifi_boost, "field 'mBtnWifiBoost'", Button.class);
    target.mLlBottomWifiAnalyze = Utils.findRequiredViewAsType(source, R.id.ll_bottom_wifi_analyze, "field 'mLlBottomWifiAnalyze'", LinearLayout.class);
    target.mLlBottomSpeedTest = Utils.findRequiredViewAsType(source, R.id.ll_bottom_speed_test, "field 'mLlBottomSpeedTest'", LinearLayout.class);

    // One listener instance serves every click view. DebouncingOnClickListener ignores further
    // clicks until its reset has been posted on the main thread, so a quick double tap triggers
    // onViewClicked only once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Click views are required too, so a missing id throws with a message naming onViewClicked.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of clearing everything twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so any code that touches
    // them afterwards fails with a null.
    target.mToolbar = null;
    target.mActionMenuView = null;
    target.mViewBgHeader = null;
    target.mViewRipple = null;
    target.iv_header_circle = null;
    target.waveView = null;
    target.mRlCircle = null;
    target.mLlBottomDataMonitor = null;
    target.mLlBottomSignalStrength = null;
    target.mLlBottomWifiList = null;
    target.mTvWifiName = null;
    target.mTvWifiUpRate = null;
    target.mTvWifiDownRate = null;
    target.mBtnWifiBoost = null;
    target.mLlBottomWifiAnalyze = null;
    target.mLlBottomSpeedTest = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing each listener also drops that view's path back to target through the listener.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
