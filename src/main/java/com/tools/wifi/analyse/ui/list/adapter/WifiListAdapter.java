/*
 * Fills a RecyclerView with a mixed list of section titles and Wi-Fi networks held in one list of
 * wrapper items. Each item reports its own type: 1 builds a title row and 0 builds a network row.
 * Binding a title sets its text and may show a native ad. Binding a network picks its connection
 * and signal icons and sets a click handler. That handler reconnects through a saved configuration
 * or connects directly to an open network. For other secured networks it hands the name and
 * capabilities to the listener so a password can be asked for.
 */
package com.tools.wifi.analyse.ui.list.adapter;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.ads.AdHelper;
import com.tools.wifi.analyse.ads.EventTracker;
import com.tools.wifi.analyse.base.BaseRecyclerAdapter;
import com.tools.wifi.analyse.model.bean.list.WifiBean;
import com.tools.wifi.analyse.model.bean.list.WifiWrapperBean;
import com.tools.wifi.analyse.ui.list.activity.WifiListActivity;
import com.tools.wifi.analyse.util.SpUtil;
import com.tools.wifi.analyse.util.wifi.WifiHelper;

import java.util.List;

public class WifiListAdapter extends BaseRecyclerAdapter<WifiWrapperBean> {
    /**
     * Used by the click handler and for reading resource strings; the rows read the connection
     * state through the base class's mContext.
     */
    Context context;

    public WifiListAdapter(Context context, List<WifiWrapperBean> list, OnWifiItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Receives connect notices and password requests from network row clicks.
     */
    private OnWifiItemClickListener listener;

    @Override
    public int getItemViewType(int position) {
        // The item's own type picks the layout, so it must be 0 or 1 for onCreateViewHolder to
        // build a row.
        return mItems.get(position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            View v = mInflater.inflate(R.layout.item_wifi_list_title, parent, false);
            viewHolder = new TitleItemViewHolder(v);
        } else if (viewType == 0) {
            View v = mInflater.inflate(R.layout.item_wifi_list, parent, false);
            viewHolder = new WifiItemViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof TitleItemViewHolder) {
            WifiWrapperBean titleItem = mItems.get(position);
            TitleItemViewHolder titleRow = (TitleItemViewHolder) viewHolder;
            titleRow.mTvTitle.setText(titleItem.getTitle());
            // Holders are reused, so an ad shown for an earlier title must be removed before this
            // title decides whether it gets one.
            titleRow.flAd.removeAllViews();
            // Only the header whose text equals the password_required string gets an ad, and only
            // while the "vip" preference is false.
            if (mItems.get(position).getTitle().equals(context.getResources().getString(R.string.password_required))) {
                if (!SpUtil.getBoolean("vip", false)) {

                    AdHelper.loadAndShowNativeAd(titleRow.flAd, "wifilist", 1, true);


                }
            }

        } else if (viewHolder instanceof WifiItemViewHolder) {
            WifiWrapperBean wifiItem = mItems.get(position);
            final WifiBean wifiBean = wifiItem.getWifiBean();
            WifiItemViewHolder wifiRow = (WifiItemViewHolder) viewHolder;
            if (wifiBean != null) {
                // A network without a name returns here, before any view of this row is set.
                if (wifiBean.getWifiName() == null) {
                    return;
                }
                wifiRow.mTvWifiName.setText(wifiBean.getWifiName());
                // 当前的网络名称
                String currentSSID = WifiHelper.getConnectionInfo(mContext).getSSID();
                //点击的网络名称
                String clickSSID = WifiHelper.formatSsid(wifiBean.getWifiName());
                // The network that is already connected gets the connected icon and no click
                // action. The listener is cleared because the reused holder may carry one from an
                // earlier row.
                if (clickSSID.equals(currentSSID)) {
                    wifiRow.mIvWifiState.setImageResource(R.mipmap.wifi_list_connect_ok);
                    wifiRow.rlRoot.setOnClickListener(null);
                } else {
                    // A blue key marks a network that can be joined without typing a password: it
                    // has a saved configuration or no cipher. A black key marks one that needs a
                    // password.
                    if (WifiHelper.findConfiguration(wifiBean.getWifiName(), mContext) != null || WifiHelper.CipherType.WIFICIPHER_NOPASS.equals(WifiHelper.getCipherType(wifiBean.getCapabilities()))) {
                        wifiRow.mIvWifiState.setImageResource(R.mipmap.wifi_list_key_blue);
                    } else {
                        wifiRow.mIvWifiState.setImageResource(R.mipmap.wifi_list_key_black);
                    }

                    wifiRow.rlRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wifiBean != null) {
                                EventTracker.getInstance(context).logEvent("WifiListActivity", "点击条目连接wifi");
                                // 通过ssid获取配置过的network id
                                WifiConfiguration configuration = WifiHelper.findConfiguration(wifiBean.getWifiName(), context);

                                // A saved configuration means a reconnect. The list activity's
                                // connect state is reset to 0 before the listener hears of the
                                // attempt.
                                if (configuration != null) {
                                    // 重连

                                    WifiHelper.connect(configuration, context);
                                    if (listener instanceof WifiListActivity) {
                                        ((WifiListActivity) listener).setConnectState(0);
                                    }
                                    listener.onWifiConnect(wifiBean.getWifiName());
                                } else {
                                    // With no saved configuration, an open network gets a new
                                    // empty-password configuration and connects without notifying
                                    // the listener. A secured network is passed to
                                    // onPasswordRequired instead.
                                    if (listener != null) {
                                        if (WifiHelper.CipherType.WIFICIPHER_NOPASS.equals(WifiHelper.getCipherType(wifiBean.getCapabilities()))) {
                                            // 免密码
                                            WifiConfiguration config = WifiHelper.createConfiguration(wifiBean.getWifiName(), "", WifiHelper.CipherType.WIFICIPHER_NOPASS);

                                            WifiHelper.connect(config, context);

                                        } else {
                                            listener.onPasswordRequired(wifiBean.getWifiName(), wifiBean.getCapabilities());
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                // The level maps to the icons in reverse order: "1" shows state_4 and "4" shows
                // state_1. Any other value leaves the icon the holder already had.
                switch (wifiBean.getLevel()) {
                    case "1":
                        wifiRow.mIvWifiIcon.setImageResource(R.mipmap.wifi_list_state_4);
                        break;
                    case "2":
                        wifiRow.mIvWifiIcon.setImageResource(R.mipmap.wifi_list_state_3);
                        break;
                    case "3":
                        wifiRow.mIvWifiIcon.setImageResource(R.mipmap.wifi_list_state_2);
                        break;
                    case "4":
                        wifiRow.mIvWifiIcon.setImageResource(R.mipmap.wifi_list_state_1);
                        break;
                    default:

                        break;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Implemented by the screen that owns the list, to act on clicks that need more than a direct
     * connect.
     */
    public interface OnWifiItemClickListener {
        void onWifiConnect(String wifiName);

        void onPasswordRequired(String wifiName, String capabilities);
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class.
     */
    static class WifiItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_wifi_icon)
        ImageView mIvWifiIcon;
        @BindView(R.id.tv_wifi_name)
        TextView mTvWifiName;
        @BindView(R.id.iv_wifi_state)
        ImageView mIvWifiState;
        @BindView(R.id.rl_item_root)
        RelativeLayout rlRoot;

        WifiItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header text, its container, and the frame where an ad may be placed.
     */
    static class TitleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.parent)
        LinearLayout llParent;

        @BindView(R.id.fl_ad)
        FrameLayout flAd;

        public TitleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
