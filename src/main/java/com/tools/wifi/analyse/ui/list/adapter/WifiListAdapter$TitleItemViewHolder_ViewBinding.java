/*
 * Attaches a title row's three view fields to views found by id in the row's layout, and detaches
 * them again in unbind. Utils.findRequiredViewAsType fails when an id is missing or its view has
 * another type, so a layout mismatch shows up when the row is bound. The holder is kept until
 * unbind, which may run only once.
 */
package com.tools.wifi.analyse.ui.list.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.wifi.analyse.R;

public class WifiListAdapter$TitleItemViewHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.TitleItemViewHolder target;

  public WifiListAdapter$TitleItemViewHolder_ViewBinding(WifiListAdapter.TitleItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'llParent'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiListAdapter.TitleItemViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, so a double teardown shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.llParent = null;
    target.flAd = null;
  }
}
