/*
 * Answers questions about the active network from the system ConnectivityManager: whether it is
 * connected, whether it counts as fast or as Wi-Fi, and which Wi-Fi SSID is in use. Each public
 * method re-reads the active network on every call, so results reflect the moment of the call.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class Connectivity {

    @RootContext
    Context context;

    /**
     * This returns null when no network is active, so every caller checks for null before using
     * the result.
     */
    private NetworkInfo getNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo networkInfo =  getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * For example, mobile data on HSPA returns false, as does any connected type other than Wi-Fi
     * or mobile.
     */
    public boolean isFastConnection() {
        NetworkInfo networkInfo =  getNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // Wi-Fi は速いとみなす
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                return true;
            }
            // LTE(4G) も速いとみなす
            return ConnectivityManager.TYPE_MOBILE == networkInfo.getType() && TelephonyManager.NETWORK_TYPE_LTE == networkInfo.getSubtype();
        }
        return false;
    }

    public boolean isWifiConnection() {
        NetworkInfo networkInfo =  getNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && ConnectivityManager.TYPE_WIFI == networkInfo.getType();
    }

    public String getSSID() {
        NetworkInfo networkInfo =  getNetworkInfo();
        // Any connected network passes this check, not only Wi-Fi, so Wi-Fi state is checked
        // separately through WifiManager below.
        if (networkInfo != null && networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A network id of -1 means there is no configured Wi-Fi network; that case or an empty
            // SSID falls through to null.
            if (wifiInfo != null && wifiInfo.getNetworkId() != -1 && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                return wifiInfo.getSSID();
            }
        }
        return null;
    }
}
