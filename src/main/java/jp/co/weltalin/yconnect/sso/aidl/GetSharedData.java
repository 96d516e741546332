/*
 * Obtains shared data (snonce, ID tokens, FIDO log list) and hands one result, possibly null, to a
 * listener. perform first looks in DataManager for a stored v2 token and, if one is found,
 * finishes at once with the stored values. Otherwise it binds to the SharedDataService of each
 * package listed by PackageUtil and counts the pending binds. Each connection's onServiceConnected
 * queries its service and, depending on requestType, finishes with the first answer or merges
 * answers into mergedData until every field is filled or every bound service has answered. A
 * 10-second Handler timeout finishes with null, and finishIfNotDone makes sure only one path
 * finishes.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.YConnectCustomLogger;
import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

/**
 * YjLogin が保持している {@link SharedData} の取得を行うクラスです。<br>
 *
 */
public class GetSharedData {

    public Context context;

    public Handler handler;

    public DataManager dataManager;

    public boolean finished;

    public List<GetSharedDataConnection> connections;

    public GetSharedDataListener listener;

    public int requestType;

    /**
     * Last answer read by any connection; it is one field shared by every connection of this
     * instance, not one per service.
     */
    public SharedData sharedData;

    /**
     * Accumulates GET_V2_ID_TOKEN answers across services; a non-empty field from a later answer
     * overwrites the earlier value, while empty fields in an answer leave it untouched.
     */
    public SharedData mergedData;

    public YConnectCustomLogger customLogger;

    public String logTag = "GetSharedData";

    /**
     * Bound services whose answer has not already finished the request; counted up in perform and
     * down in onServiceConnected.
     */
    public int pendingCount;

    /**
     * snonce のみを取得する場合に指定します。<br>
     */
    public static final int GET_SNONCE_ONLY = 0;

    /**
     * 共有するデータのうち、ID トークンなどを取得する場合に指定します。
     * GET_V2_ID_TOKEN が指定された場合 Data に snonce は必須で、他のパラメーターは任意となります。<br>
     */
    public static final int GET_V2_ID_TOKEN = 2;

    /**
     * インスタンスの生成を行います。<br>
     *
     * @param context {@link Context}
     */
    public GetSharedData(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance();

        this.customLogger = new YConnectCustomLogger(context, YJLoginManager.getInstance().getClientId());
    }

    /**
     * {@link SharedData} の取得を行います。<br>
     * {@link GetSharedData#GET_SNONCE_ONLY} を指定して取得します。<br>
     *
     * @param listener 完了通知を受け取るリスナー
     */
    public void perform(GetSharedDataListener listener) {
        perform(listener, GET_SNONCE_ONLY);
    }

    /**
     * {@link SharedData} の取得を行います。<br>
     * requestToken が {@link GetSharedData#GET_V2_ID_TOKEN} の場合、SharedData をリクエストした結果
     * sharedSnonce を取得できなかった場合は null が通知されます。<br>
     *
     * @param requestToken {@link GetSharedData#GET_SNONCE_ONLY} または {@link GetSharedData#GET_V2_ID_TOKEN}
     * @param listener     完了通知を受け取るリスナー
     */
    public void perform(GetSharedDataListener listener, int requestToken) {

        this.listener = listener;
        this.handler = new Handler();

        // タイムアウト処理
        handler.postDelayed(timeoutTask, 10000);

        this.requestType = requestToken;

        this.finished = false;
        this.pendingCount = 0;

        // v2 id token が存在する場合 data にそれを設定する
        SharedData v2SharedData = null;
        String v2Token = dataManager.loadV2SharedIdToken(context);
        // Only a non-empty v2 token triggers the local shortcut; the FIDO log list is converted
        // with toString, or becomes an empty string when DataManager returns null.
        if (!TextUtils.isEmpty(v2Token)) {
            v2SharedData = new SharedData(
                    dataManager.loadV1SharedIdToken(context),
                    dataManager.loadSharedSnonce(context),
                    v2Token,
                    dataManager.loadFidoLogList(context) == null ? "" : dataManager.loadFidoLogList(context).toString());
        }

        // v2 ID token が既にある場合は外部アプリの情報をみず即座に結果を返す
        if (v2SharedData != null) {
            // Returns without binding, so connections keeps its previous value (null on a first
            // call), which finish checks for.
            finish(v2SharedData);
        } else {
            // バインド処理
            boolean existYjLogin = false;
            List<String> packageList = PackageUtil.getInstalledYahooPackageList(this.context);

            this.connections = new ArrayList<GetSharedDataConnection>();
            for (String packageName : packageList) {
                try {
                    GetSharedDataConnection connection = new GetSharedDataConnection(this);
                    Intent intent = new Intent(SharedDataService.class.getName());
                    intent.setClassName(packageName, SharedDataService.class.getName());
                    boolean bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (bind) {
                        pendingCount = pendingCount + 1;
                    }
                    connections.add(connection);
                } catch (Exception e) {
                    existYjLogin = true;
                    YConnectLogger.warn(logTag, "Unknown bindService error.");
                    YConnectLogger.warn(logTag, e.getMessage());
                }
            }
            if (existYjLogin) {
                customLogger.sendActionStatusLog("get_shared", "bind_service_error");
            }
            // バインドしたコネクションの数が0の場合エラーとする
            if (pendingCount == 0) {
                YConnectLogger.error(logTag, "bind service error.");
                // With nothing bound, no callback will come, so the listener gets null right away.
                finish(null);
            }
        }
    }

    public final void finish(SharedData data) {
        synchronized (this) {
            if (this.context != null) {
                if (connections != null) {
                    boolean existYjLogin = false;
                    for (GetSharedDataConnection connection : connections) {
                        try {
                            context.unbindService(connection);
                        } catch (Exception e) {
                            existYjLogin = true;
                            YConnectLogger.warn(logTag, "Unknown unbindService error.");
                            YConnectLogger.warn(logTag, e.getMessage());
                        }
                    }
                    if (existYjLogin) {
                        customLogger.sendActionStatusLog("get_shared", "unbind_service_error");
                    }
                }
                // A result is stored only when it has a non-empty snonce; the v1 token is then
                // saved if present, and the v2 token and FIDO log are not stored here. On the
                // local-shortcut path this writes back the values just loaded.
                if (data != null && !TextUtils.isEmpty(data.getSharedSnonce())) {
                    dataManager.saveSharedSnonce(context, data.getSharedSnonce());
                    if (!TextUtils.isEmpty(data.getV1SharedIdToken())) {
                        dataManager.saveV1SharedIdToken(context, data.getV1SharedIdToken());
                    }
                }
            }

            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
            }

            // The listener is called inside the lock, after unbinding and saving, and receives
            // data unchanged, including null on timeout or failure.
            if (listener != null) {
                listener.onFinishedGetSharedData(data);
            }

            handler = null;
            listener = null;
            context = null;
        }
    }

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                finished = true;
                YConnectLogger.warn(logTag, "GetSharedData is timeout.");
                finish(null);
            }
        }
    };

    public class GetSharedDataConnection implements ServiceConnection {

        public GetSharedData owner;

        public ISharedDataService service;

        public GetSharedDataConnection(GetSharedData owner) {
            this.owner = owner;
            // Each new connection resets the shared sharedData and mergedData, so the merge starts
            // from four empty strings.
            sharedData = null;
            mergedData = new SharedData("", "", "", "");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ISharedDataService.Stub.asInterface(binder);
            try {
                sharedData = service.getSharedData();
            } catch (RemoteException e) {
                YConnectLogger.error(logTag, "failed to get shared data.");
            }
            if (sharedData != null) {
                // Snonce-only mode finishes with the first non-null answer as it is, without
                // checking which of its fields are filled, and leaves pendingCount untouched.
                if (requestType == GET_SNONCE_ONLY) {
                    GetSharedData.this.finishIfNotDone(owner, sharedData);
                    return;

                } else if (requestType == GET_V2_ID_TOKEN) {
                    // v1 ID token の取得
                    if (!TextUtils.isEmpty(sharedData.getV1SharedIdToken())) {
                        mergedData.setV1SharedIdToken(sharedData.getV1SharedIdToken());
                    }
                    // shared snonce の取得
                    if (!TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                        mergedData.setSharedSnonce(sharedData.getSharedSnonce());
                    }
                    // v2 ID token の取得
                    if (!TextUtils.isEmpty(sharedData.getV2SharedIdToken())) {
                        mergedData.setV2SharedIdToken(sharedData.getV2SharedIdToken());
                    }
                    // FIDO logs の取得
                    if (!TextUtils.isEmpty(sharedData.getFidoLogList())) {
                        mergedData.setFidoLogList(sharedData.getFidoLogList());
                    }

                    // Data が全て取得された場合
                    if (!TextUtils.isEmpty(mergedData.getV1SharedIdToken())
                            && !TextUtils.isEmpty(mergedData.getSharedSnonce())
                            && !TextUtils.isEmpty(mergedData.getV2SharedIdToken())
                            && !TextUtils.isEmpty(mergedData.getFidoLogList())) {
                        GetSharedData.this.finishIfNotDone(owner, mergedData);
                        return;
                    }
                }
            }
            pendingCount = pendingCount - 1;
            if (pendingCount <= 0) {
                // For a requestType other than the two constants, no branch here finishes, so only
                // the timeout ends the request, with null.
                if (requestType == GET_SNONCE_ONLY) {
                    GetSharedData.this.finishIfNotDone(owner, null);
                } else if (requestType == GET_V2_ID_TOKEN) {
                    // Example with two services in V2 mode: the first returns only a snonce and
                    // pendingCount drops from 2 to 1; the second returns only a v2 token and it
                    // drops to 0, so mergedData, holding a snonce and a v2 token with empty v1 and
                    // FIDO fields, is the result.
                    if (TextUtils.isEmpty(mergedData.getSharedSnonce())) {
                        // snonce が取得できていない場合は null (failed とする)
                        GetSharedData.this.finishIfNotDone(owner, null);
                    } else {
                        // snonce が取得できている場合は merged data を結果として返す
                        GetSharedData.this.finishIfNotDone(owner, mergedData);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    }

    /**
     * {@link SharedData} の取得処理がすでに終了しているかどうかを判定し、未終了の場合処理を終了する<br>
     */
    public static void finishIfNotDone(GetSharedData owner, SharedData data) {
        synchronized (owner) {
            if (!owner.finished) {
                owner.finished = true;
                owner.finish(data);
            }
        }
    }
}
