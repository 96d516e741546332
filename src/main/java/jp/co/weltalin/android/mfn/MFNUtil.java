/*
 * Small helpers for reading a stored id from private shared preferences, delivering a listener's
 * finish callback on the main thread, and reading the app's version name.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * ユーティリティクラス
 */
final class MFNUtil {

    private static final String COOKIE_BASED_ID_PREFERENCES_NAME ="YJADSDK";
    private static final String COOKIE_BASED_ID_PREFERENCES_KEY = "APPBCOOKIE";

    /**
     * Returns an empty string both for a null context and when the key has never been stored.
     */
    static String getCookieBasedId(Context context) {
        if(context == null){
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(
                COOKIE_BASED_ID_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(COOKIE_BASED_ID_PREFERENCES_KEY, "");
    }

    /**
     * ExperimentIdのリストからMFNSubscribeListener.finish()を呼び出す
     * 呼び出し元のスレッドに関わらず、Mainのhandler経由でfinish()を呼び出す。
     *
     * @param listener  finish()を呼び出したいリスナーのインスタンス
     * @param finishIds listener.finish()の引数
     */
    static void callListenerOnMainThread(@Nullable final MFNSubscribeListener listener,
                                         final List<String> finishIds
    ) {
        // With no listener there is nothing to deliver, so nothing is posted.
        if (listener == null) {
            return;
        }
        // Posting to the main looper makes finish run on the UI thread even when called from
        // MFNManager's background thread. It runs later, not before this method returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ids are copied when finish runs, not when the task is posted, so each
                // listener gets its own list.
                listener.finish(new ArrayList<String>(finishIds));
            }
        });
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // パッケージ名のミスマッチなど例外時に空文字を返す
        }
        return version;
    }
}
