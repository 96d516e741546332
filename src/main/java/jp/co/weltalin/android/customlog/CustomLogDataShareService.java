/*
 * A bound service that lets apps signed with the same certificate read and write a device ID and
 * its timestamp, kept in this app's private preferences. onBind hands out one binder stub. Each
 * stub call first runs isCalledFromSameVendorApp against the Binder calling UID. getDuid then
 * returns the stored pair or defaults. setDuid stores a new pair only when its timestamp is
 * earlier than the stored one, and is synchronized on the stub so the check and the commit happen
 * one call at a time.
 */
package jp.co.weltalin.android.customlog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsUtils;

public class CustomLogDataShareService extends Service {
    /**
     * AIDL から自動生成したクラスのエンドポイント
     */
    public final ICustomLogDataShareService.Stub binder = new ICustomLogDataShareService.Stub() {
        /**
         * 同じ署名のアプリからの呼び出しであれば、保存済みの DUID とタイムスタンプを返す
         *
         * @return DUID とタイムスタンプ
         */
        @Override
        public Map<String, String> getDuid() {
            Context context = getApplicationContext();

            // 返却値初期化
            Map<String, String> duidMap = new HashMap<>();
            // Defaults returned on a signature mismatch or when nothing is stored: an empty ID and
            // timestamp "0".
            duidMap.put("yssens_duid", "");
            duidMap.put("yssens_duid_timestamp", String.valueOf(0));

            if (isCalledFromSameVendorApp(context)) {
                String duid = "";
                SharedPreferences prefs = null;
                if (null != context) {
                    prefs = context.getSharedPreferences("yssens_preferences", MODE_PRIVATE);
                }
                if (null != prefs) {
                    duid = prefs.getString("yssens_duid", "");
                }
                long timestamp = 0L;
                if (null != prefs) {
                    timestamp = prefs.getLong("yssens_duid_timestamp", 0);
                }
                // The timestamp is reported only together with a non-empty ID. A timestamp stored
                // without an ID still yields "0".
                if (AnalyticsUtils.isNotEmpty(duid)) {
                    duidMap.put("yssens_duid", duid);
                    duidMap.put("yssens_duid_timestamp", String.valueOf(timestamp));
                }
            }
            return duidMap;
        }

        /**
         * 同じ署名のアプリからの呼び出しであれば DUID を保存する
         *
         * @param duid DUID
         * @param timestamp DUID のタイムスタンプ
         * @return 保存できたかどうか
         */
        @Override
        public synchronized boolean setDuid(String duid, long timestamp) {
            Context context = getApplicationContext();
            boolean writeSuccess = false;
            if (isCalledFromSameVendorApp(context)) {
                SharedPreferences prefs = null;
                if (null != context) {
                    prefs = context.getSharedPreferences("yssens_preferences", MODE_PRIVATE);
                }
                // 0 stands for "no stored timestamp", whether the preferences are missing or the
                // key is absent.
                long oldTimestamp = ((null == prefs) ? 0L : prefs.getLong("yssens_duid_timestamp", 0));

                // パラメーターチェック＆既存のDUIDタイムスタンプより古い時かどうかのチェック
                if (null != duid && ! "".equals(duid) &&
                        0L != timestamp && (0L == oldTimestamp || timestamp < oldTimestamp)) {
                    // A write needs a non-empty ID, a non-zero timestamp, and either no stored
                    // timestamp or an earlier one. For example, stored 1500 with incoming 1200 is
                    // written, while incoming 1800 is rejected and returns false.
                    if (null != prefs) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("yssens_duid", duid);
                        editor.putLong("yssens_duid_timestamp", timestamp);
                        // commit writes synchronously and its result becomes the return value.
                        writeSuccess = editor.commit();
                    }
                }
            }
            return writeSuccess;
        }
    };

    /**
     * 同じベンダー同士のアプリからの呼び出しかどうか確認する
     *
     * @return 自身と同じシグネチャをもったアプリからの呼び出し
     */
    public boolean isCalledFromSameVendorApp(Context context) {

        boolean isSameRecv = true;

        // 接続してきた他アプリのパッケージが自身と同じシグネチャーかを確認
        final int callingUid = Binder.getCallingUid();

        // Inside a binder call this UID is the remote caller's. A UID can map to several packages,
        // and only the first one listed is checked.
        final String[] callingPackages = getPackageManager().getPackagesForUid(callingUid);
        // With no package for the UID, the caller is rejected at once.
        if (null == callingPackages || 0 == callingPackages.length) {
            // 呼び出し元パッケージが存在しない場合は接続NGとする
            return false;
        }
        final String sendPackageName = callingPackages[0];

        final String recvPackageName = context.getPackageName();
        try {
            final PackageManager packageManager = context.getPackageManager();
            PackageInfo sendPackageInfo = packageManager.getPackageInfo(sendPackageName, PackageManager.GET_SIGNATURES);
            PackageInfo recvPackageInfo = packageManager.getPackageInfo(recvPackageName, PackageManager.GET_SIGNATURES);
            // Only the first signature of each package is compared, by char string. A missing
            // package or an empty array throws, and the catch turns that into false.
            if (sendPackageInfo.signatures[0].toCharsString().equals(recvPackageInfo.signatures[0].toCharsString())) {
                // 接続確立OK
                isSameRecv = true;
            } else {
                // 接続確立NG
                isSameRecv = false;
            }
        } catch (Exception ex) {
            // 自身と同名シグネチャのパッケージではないとする
            isSameRecv = false;
        }

        return isSameRecv;
    }

    /**
     * onBind()コールバック
     *
     * @param intent インテント
     * @return バインダー
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same stub instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
