/*
 * Immutable row model for the Wi-Fi list: the constructor chosen fixes the type, and only the
 * field for that type is set while the other stays null.
 */
package com.tools.wifi.analyse.model.bean.list;

/**
 * A row of the Wi-Fi list: a title (type 1) or a network (type 0).
 */
public class WifiWrapperBean {
    private final int type;
    private final String title;
    private final WifiBean wifiBean;

    /**
     * Header rows have type 1 and a null getWifiBean, so callers must check getType before reading
     * the network.
     */
    public WifiWrapperBean(String title) {
        this.type = 1;
        this.title = title;
        this.wifiBean = null;
    }

    public WifiWrapperBean(WifiBean wifiBean) {
        this.type = 0;
        this.title = null;
        this.wifiBean = wifiBean;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public WifiBean getWifiBean() {
        return wifiBean;
    }
}
