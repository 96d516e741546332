/*
 * Pushes a SharedData object to the SharedDataService of each installed package listed by
 * PackageUtil and reports completion, with no result, to a listener. perform fills the object's v1
 * token and FIDO log from DataManager, binds one connection per package (all sharing that object),
 * and counts the successful binds. Each onServiceConnected makes the remote save and counts down,
 * and the callback that reaches zero finishes. A 5-second java.util.Timer task provides the
 * timeout, and the finished flag, checked under the instance lock, lets only the first of the two
 * call finish.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.YConnectCustomLogger;
import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

/**
 * YjLoginと取得した {@link SharedData} の保存を行うクラスです。<br>
 *
 */
public class SaveSharedData {

    public Context context;

    /**
     * Timer runs the timeout on its own background thread, unlike a Handler, so finish may run off
     * the calling thread; finish and perform both lock on this instance.
     */
    public Timer timer;

    public boolean finished;

    public List<SaveSharedDataConnection> connections;

    public SaveSharedDataListener listener;

    public YConnectCustomLogger customLogger;

    public final String logTag = "SaveSharedData";

    public int boundCount = 0;

    /**
     * インスタンスの生成を行います。<br>
     *
     * @param context {@link Context}
     */
    public SaveSharedData(Context context) {
        this.context = context;
        this.customLogger = new YConnectCustomLogger(context, YJLoginManager.getInstance().getClientId());
    }

    /**
     * {@link SharedData} の保存を行います。<br>
     *
     * @param data     {@link SharedData}
     * @param listener 完了通知を受け取るリスナー
     */
    public synchronized void perform(SharedData data, SaveSharedDataListener listener) {

        this.listener = listener;
        this.timer = new Timer();

        // タイムアウト処理
        timer.schedule(timeoutTask, 5000);

        this.finished = false;

        // AIDLのバインド処理
        boolean existYjLogin = false;

        // Created before the null check, so finish, which loops over connections without a null
        // test, also works on the early-return path.
        this.connections = new ArrayList<SaveSharedDataConnection>();

        // data が null の場合は処理を終了する
        if( data == null ){
            YConnectLogger.error(logTag, "sharedData is null.");
            // Calling finish inside the synchronized perform works because the lock on this is
            // reentrant; the listener is notified at once and the timer is cancelled.
            finish();
            return;
        }
        // 保存済みの旧IDトークンをセットする
        data.setV1SharedIdToken(DataManager.getInstance().loadV1SharedIdToken(context));
        // 保存済みの FIDO ログをセットする
        data.setFidoLogList(DataManager.getInstance().loadFidoLogList(context) == null ? "" : DataManager.getInstance().loadFidoLogList(context).toString());

        List<String> packageList = PackageUtil.getInstalledYahooPackageList(this.context);

        // インストール済みの Yahoo アプリに対してバインド要求を行う
        for (String packageName : packageList) {
            try {
                // Every connection holds the same data instance.
                SaveSharedDataConnection connection = new SaveSharedDataConnection(data, this);
                Intent intent = new Intent();
                intent.setClassName(packageName, SharedDataService.class.getName());
                boolean bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if( bind ){
                    boundCount = boundCount + 1;
                }
                connections.add(connection);
            } catch (Exception e) {
                existYjLogin = true;
                YConnectLogger.warn(logTag, "Unknown bindService error.");
                YConnectLogger.warn(logTag, e.getMessage());
            }
        }

        if (existYjLogin) {
            customLogger.sendActionStatusLog("save_shared", "bind_service_error");
        }
        // バインドしたコネクションの数が0の場合エラーとする
        if( boundCount == 0 ) {
            YConnectLogger.error(logTag, "bind service error.");
            finish();
        }
    }

    public final void finish() {
        synchronized (this) {
            if( this.context != null ) {
                boolean existYjLogin = false;
                for (SaveSharedDataConnection connection : connections) {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                        existYjLogin = true;
                        YConnectLogger.warn(logTag, "Unknown unbindService error.");
                        YConnectLogger.warn(logTag, e.getMessage());
                    }
                }

                if (existYjLogin) {
                    customLogger.sendActionStatusLog("save_shared", "unbind_service_error");
                }
            }

            if( timer != null ){
                // cancel stops the pending timeout; when called from inside the timeout task
                // itself, it lets that task finish running.
                timer.cancel();
            }

            if( listener != null ){
                listener.onFinishedSavedSharedData();
            }

            timer = null;
            listener = null;
            context = null;
        }
    }

    public TimerTask timeoutTask = new TimerTask() {
        @Override
        public void run() {
            if (!finished) {
                finished = true;
                YConnectLogger.warn(logTag, "SaveSharedData is timeout.");
                finish();
            }
        }
    };

    public class SaveSharedDataConnection implements ServiceConnection {

        public SharedData data;

        public SaveSharedData owner;

        public ISharedDataService service;

        public SaveSharedDataConnection(SharedData data, SaveSharedData owner) {
            this.data = data;
            this.owner = owner;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ISharedDataService.Stub.asInterface(binder);
            try {
                service.saveSharedData(data);

            } catch (RemoteException e) {
                YConnectLogger.error(logTag, "Failed to save shared data.");
                YConnectLogger.error(logTag, e.getMessage());
            }
            // Counted down even when saveSharedData threw, so a failing service does not hold back
            // completion until the timeout.
            boundCount = boundCount - 1;

            if (boundCount <= 0 ) {
                synchronized (owner) {
                    if (!owner.finished ) {
                        owner.finished = true;
                        owner.finish();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    }
}
