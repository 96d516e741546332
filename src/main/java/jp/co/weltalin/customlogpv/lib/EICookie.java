/*
 * Stores BCookie values under three keys in the private "YJADSDK" SharedPreferences file and
 * pushes the shared one into the WebView CookieManager. The static helpers read and write the app
 * value and the shared value. setSharedBCookie writes the shared value, its timestamp and the same
 * value as the app BCookie in a single commit. startBcookieSync and syncBcookieOnce both overwrite
 * the instance bCookie with the stored shared value before setting the cookie. The
 * CookieSyncManager is kept in a static field so that stopBcookieSync can stop it later.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class EICookie {
    public String bCookie;

    /**
     * Static, so one manager is shared by all instances; it stays null until startBcookieSync gets
     * past its null check.
     */
    public static CookieSyncManager cookieSyncManager;

    public EICookie() {
        clearBCookie();
    }

    public static void copySharedBCookieToAppBCookie(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
        String sharedBCookie = sharedPreferences.getString("SHAREDBCOOKIE", null);
        String appBCookie = sharedPreferences.getString("APPBCOOKIE", null);
        // Copies only when a shared value exists and the app key is unset, so an existing app
        // BCookie is never overwritten.
        if (sharedBCookie != null && appBCookie == null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("APPBCOOKIE", sharedBCookie);
            editor.commit();
        }
    }

    public static String getAppBCookie(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getString("APPBCOOKIE", null);
    }

    public static String getSharedBCookie(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getString("SHAREDBCOOKIE", null);

    }

    public static long getSharedBCookieTimestamp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
        // Returns 0 when no timestamp has been stored.
        return sharedPreferences.getLong("SHAREDBCOOKIETIMESTAMP", 0);
    }

    public static void setSharedBCookie(Context context, String bCookie, long timestamp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("SHAREDBCOOKIE", bCookie);
        editor.putLong("SHAREDBCOOKIETIMESTAMP", timestamp);
        // The app key is overwritten here, unlike in copySharedBCookieToAppBCookie, which leaves
        // an existing value alone.
        editor.putString("APPBCOOKIE", bCookie);
        editor.commit();
    }

    public void clearBCookie() {
        this.setBCookie(null);
    }

    public String getBCookie() {
        return bCookie;
    }

    public String getSeed(Context c) {
        return IFAManager.getBCookieSeed(c);
    }

    public void setBCookie(String bCookie) {
        this.bCookie = bCookie;
    }

    public void startBcookieSync(Context c) {

        // Reads the stored shared value rather than this instance's field, so a value given
        // earlier to setBCookie is replaced here.
        bCookie = getSharedBCookie(c);

        //bCookie == nullの場合
        if (bCookie == null) {
            PvLibLog.debug("Sync failed because BCookie is null");
            return;
        }

        try {
            // Any failure in this block, including on a device without WebView, is caught below
            // and only logged, so callers see no error.
            cookieSyncManager = CookieSyncManager.createInstance(c);
            cookieSyncManager.startSync();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeExpiredCookie();

            // Builds a Secure cookie named B with a fixed expiry and path / from the stored
            // BCookie.
            String expireStr = String.format("B=%s; expires=Tue, 02-Jun-2037 20:00:00 GMT; path=/; domain=.pvlog.example; Secure",
                    bCookie);
            cookieManager.setCookie("https://pvlog.example", expireStr);

            cookieSyncManager.sync();

            PvLibLog.debug("Sync Bcookie: " + expireStr);
            PvLibLog.debug("Sync BCookie start");
        } catch (Throwable e) {
            //Case webview not found device
            PvLibLog.debug("SyncOnce failed because webview not found");
        }
    }

    public void stopBcookieSync() {
        // The manager is null when startBcookieSync never reached its create step, for example
        // when no shared BCookie was stored.
        if (cookieSyncManager == null) {
            PvLibLog.debug("Not sync BCookie");
            return;
        }

        cookieSyncManager.stopSync();
        PvLibLog.debug("Sync BCookie stop");
    }

    public void syncBcookieOnce(Context c) {

        bCookie = getSharedBCookie(c);

        //bCookie == nullの場合
        if (bCookie == null) {
            PvLibLog.debug("SyncOnce failed because BCookie is null");
            return;
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            String expireStr = String.format("B=%s; expires=Tue, 02-Jun-2037 20:00:00 GMT; path=/; domain=.pvlog.example; Secure",
                    bCookie);
            cookieManager.setCookie("https://pvlog.example", expireStr);

            // flush writes the cookie store at once, whereas startBcookieSync relies on
            // CookieSyncManager.sync.
            cookieManager.flush();

            PvLibLog.debug("SyncOnce Bcookie: " + expireStr);
        } catch (Throwable e) {
            //Case webview not found device
            PvLibLog.debug("SyncOnce failed because webview not found");
        }

    }
}
