/*
 * Attaches a network row's icon, name, state icon and root layout to the matching views in the
 * row's layout, and clears them again in unbind. The quoted field name in each lookup goes into
 * the error message when the view is missing or has the wrong type. The target holder is kept only
 * between construction and the single allowed unbind.
 */
package com.tools.wifi.analyse.ui.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.wifi.analyse.R;

public class WifiListAdapter$WifiItemViewHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.WifiItemViewHolder target;

  public WifiListAdapter$WifiItemViewHolder_ViewBinding(WifiListAdapter.WifiItemViewHolder target,
      View source) {
    this.target = target;

    target.mIvWifiIcon = Utils.findRequiredViewAsType(source, R.id.iv_wifi_icon, "field 'mIvWifiIcon'", ImageView.class);
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    target.mIvWifiState = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'mIvWifiState'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_item_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WifiListAdapter.WifiItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWifiIcon = null;
    target.mTvWifiName = null;
    target.mIvWifiState = null;
    target.rlRoot = null;
  }
}
