/*
 * Bound service that lets other apps read, save and delete shared ID-token data held by
 * DataManager, over Binder IPC. onBind hands out a single Stub whose three methods each first
 * check the caller's signature. For other callers they do nothing or return null. Reads build a
 * SharedData from stored values, and saves write only the non-empty fields of the SharedData they
 * receive.
 */
package jp.co.weltalin.yconnect.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;

import jp.co.weltalin.yconnect.core.util.SignatureUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.storage.FidoLogList;

public class SharedDataService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Its methods run on Binder threads, and Binder reports the caller's UID only while a
     * transaction is in progress, so the check must run inside each call.
     */
    public ISharedDataService.Stub binder = new ISharedDataService.Stub() {
        /**
         * 呼び出し元が信頼できるアプリかどうかをチェック
         */
        public final boolean isCallingAppTrusted() {
            // 呼び出し元のUIDを取得する
            int callingUid = Binder.getCallingUid();
            YConnectLogger.debug("SharedDataService", "calling uid: " + callingUid);

            // uid に関連付けられているパッケージの名前を取得する
            String[] packageNames = getPackageManager().getPackagesForUid(callingUid);
            // A UID with no installed package yields null or an empty array, and the call is
            // rejected.
            if (packageNames == null || packageNames.length == 0) {
                YConnectLogger.error("SharedDataService", "Failed to get packageName from calling uid.");

                return false;
            }

            // 複数の packageName が返ってくるケースがあるが、先頭の1つでチェックを行う
            String callingProcessName = packageNames[0];
            YConnectLogger.debug("SharedDataService", "calling processName:" + callingProcessName);

            // 呼び出し元アプリがYahooアプリの署名を持つかどうかをチェック
            return SignatureUtil.INSTANCE.isYahooAppSignature(getApplicationContext(), callingProcessName);
        }

        @Override
        public void deleteSharedIdToken() {
            // An untrusted caller gets no error; the call simply returns, so the client cannot
            // tell it was refused.
            if (!isCallingAppTrusted()) {
                return;
            }

            DataManager manager = DataManager.getInstance();
            // Both token versions are removed, while the snonce and the fido log list stay stored.
            manager.deleteV1SharedIdToken(getApplicationContext());
            manager.deleteV2SharedIdToken(getApplicationContext());
        }

        @Override
        public SharedData getSharedData() {
            if (!isCallingAppTrusted()) {
                return null;
            }

            DataManager manager = DataManager.getInstance();
            Context applicationContext = getApplicationContext();
            String v1SharedIdToken = manager.loadV1SharedIdToken(applicationContext);
            String snonce = manager.loadSharedSnonce(applicationContext);
            String v2SharedIdToken = manager.loadV2SharedIdToken(applicationContext);
            // A missing log list is sent as ""; otherwise it is sent as its toString() text.
            String fidoLogListString = manager.loadFidoLogList(applicationContext) == null ? "" : manager.loadFidoLogList(applicationContext).toString();

            // Without a stored snonce, no SharedData is returned at all, even if tokens are
            // stored.
            if (TextUtils.isEmpty(snonce)) {
                return null;
            } else {
                return new SharedData(v1SharedIdToken, snonce, v2SharedIdToken, fidoLogListString);
            }
        }

        @Override
        public void saveSharedData(SharedData sharedData) {
            if (!isCallingAppTrusted()) {
                return;
            }

            DataManager manager = DataManager.getInstance();
            Context applicationContext = getApplicationContext();

            // 空の値では既存のデータを上書きしない
            if (!TextUtils.isEmpty(sharedData.getV1SharedIdToken())) {
                manager.saveV1SharedIdToken(applicationContext, sharedData.getV1SharedIdToken());
            }
            if (!TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                manager.saveSharedSnonce(applicationContext, sharedData.getSharedSnonce());
            }
            if (!TextUtils.isEmpty(sharedData.getV2SharedIdToken())) {
                manager.saveV2SharedIdToken(applicationContext, sharedData.getV2SharedIdToken());
            }
            if (!TextUtils.isEmpty(sharedData.getFidoLogList())) {
                // fidoLogList is parsed as JSON into FidoLogList; malformed text makes Gson throw
                // instead of saving.
                manager.saveFidoLogList(applicationContext, new Gson().fromJson(sharedData.getFidoLogList(), FidoLogList.class));
            }
        }
    };

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // Every bind returns the same Stub, so all clients share one instance.
        return this.binder;
    }
}
