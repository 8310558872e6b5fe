/*
 * Immutable holder of the display data from one scan result.
 */
package com.tools.wifi.analyse.model.bean.list;

/**
 * A scanned network: name, capabilities and level "1" (strongest) to "4" from its signal in dBm.
 */
public class WifiBean {
    private final String wifiName;
    private final String capabilities;
    private final String level;

    public WifiBean(String wifiName, String capabilities, int rssi) {
        this.wifiName = wifiName;
        this.capabilities = capabilities;
        // Thresholds are checked from strongest down and each bound is inclusive: rssi -60 fails
        // -55 but passes -66, giving "2", while -77 gives "3" and -78 gives "4".
        this.level = rssi >= -55 ? "1" : rssi >= -66 ? "2" : rssi >= -77 ? "3" : "4";
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getLevel() {
        return level;
    }
}
