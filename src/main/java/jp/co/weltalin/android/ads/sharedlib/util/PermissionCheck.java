package jp.co.weltalin.android.ads.sharedlib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission チェックユーティリティ
 */
public final class PermissionCheck {

    /**
     * 前提となるパーミッションが付与されているかチェックする。
     *
     * @param context アプリケーションコンテクスト
     * @return true 必須 Permission が付与されているか
     */
    public static boolean isGrantedInternet(Context context) {
        // checkCallingOrSelfPermission is true when either this app or the process calling it over
        // IPC holds the permission.
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 前提となるパーミッションが付与されているかチェックする。
     *
     * @param context アプリケーションコンテクスト
     * @return true 必須 Permission が付与されているか
     */
    public static boolean isGrantedAccessNetworkState(Context context) {
        // Same rule, applied to ACCESS_NETWORK_STATE.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
