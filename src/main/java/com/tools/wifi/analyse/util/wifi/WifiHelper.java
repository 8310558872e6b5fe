/*
 * Wraps WifiManager, always taken from the application context, for finding saved networks,
 * building new configurations and connecting. SSIDs and passwords use the double-quoted form, so a
 * configuration from findConfiguration goes straight to connect, while one from
 * createConfiguration is added there first.
 */
package com.tools.wifi.analyse.util.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiHelper {
    public enum CipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfo getConnectionInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /** A network name in the quoted form that the system reports. */
    public static String formatSsid(String ssid) {
        return "\"" + ssid + "\"";
    }

    /**
     * getConfiguredNetworks can return null, which gives null here just like no match; the first
     * saved entry equal to the quoted SSID wins.
     */
    public static WifiConfiguration findConfiguration(String ssid, Context context) {
        List<WifiConfiguration> configurations = getWifiManager(context).getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (formatSsid(ssid).equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    public static CipherType getCipherType(String capabilities) {
        // WEP wins when it appears alongside WPA or RSN; for example [WPA2-PSK] gives
        // WIFICIPHER_WPA and [ESS] gives WIFICIPHER_NOPASS.
        if (capabilities.contains("WEP")) {
            return CipherType.WIFICIPHER_WEP;
        }
        if (capabilities.contains("WPA") || capabilities.contains("RSN")) {
            return CipherType.WIFICIPHER_WPA;
        }
        return CipherType.WIFICIPHER_NOPASS;
    }

    public static WifiConfiguration createConfiguration(String ssid, String password, CipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = formatSsid(ssid);
        if (type == CipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == CipherType.WIFICIPHER_WEP) {
            // Quoted WEP keys and pre-shared keys are read as text passphrases rather than hex.
            config.wepKeys[0] = formatSsid(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = formatSsid(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /** Adds the network when it is new, then enables it. */
    public static void connect(WifiConfiguration config, Context context) {
        WifiManager manager = getWifiManager(context);
        // A new WifiConfiguration has networkId -1; addNetwork returns the new id, and
        // enableNetwork with true also disables the other saved networks.
        manager.enableNetwork(config.networkId != -1 ? config.networkId : manager.addNetwork(config), true);
    }
}
