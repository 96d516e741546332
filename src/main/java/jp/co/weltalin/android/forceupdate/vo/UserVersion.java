/*
 * Captures the device's SDK level and the running app's version code. A failed package lookup does
 * not throw; instead it leaves versionCode at -1 and keeps the error for hasError and
 * getPendingException.
 */
package jp.co.weltalin.android.forceupdate.vo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;

/**
 * ユーザーのOS・アプリのバージョン情報を保持するクラス
 */
public class UserVersion {

    /** ユーザーのOSバージョン */
    final public int sdkVersion;
    /** ユーザーのアプリバージョン */
    public int versionCode;
    /** バージョン情報取得時のエラー */
    public ForceUpdateException pendingException = null;

    /**
     * 引数で取得したコンテキストから端末のOSとアプリバージョンを取得してインスタンスを生成.
     * 失敗した場合は例外を保持.
     * @param context  {@link android.content.Context}
     */
    public UserVersion(@NonNull Context context) {
        sdkVersion = Build.VERSION.SDK_INT;

        // Any exception from the package lookup is caught, so this constructor never fails.
        // Callers should check hasError before trusting versionCode.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            versionCode = -1;
            pendingException = ForceUpdateException.configurationFailed("Contextからパッケージの情報が取得できません", e);
        }
    }

    public ForceUpdateException getPendingException() {
        return pendingException;
    }

    @VisibleForTesting
    public UserVersion(int sdkVersion, int versionCode, ForceUpdateException e) {
        this.sdkVersion = sdkVersion;
        this.versionCode = versionCode;
        this.pendingException = e;
    }

    public boolean hasError() {
        return pendingException != null;
    }
}
