/*
 * Asks each installed package listed by PackageUtil to delete its shared ID token through its
 * bound SharedDataService, then reports completion once to a listener. perform binds one
 * connection per package and counts the successful binds. Each connection's onServiceConnected
 * makes the remote delete call and counts down, and the callback that reaches zero calls finish. A
 * 10-second timeout posted on a Handler also leads to finish, and the finished flag, checked under
 * the instance lock, stops the countdown and the timeout from both doing so.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.ult.YConnectCustomLogger;
import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

/**
 * YjLoginとの共有情報を削除するクラスです。<br>
 *
 */
public class DeleteSharedIdToken {

    public Context context;

    public Handler handler;

    /**
     * Set by whichever of the countdown or the timeout reaches finish first; perform resets it to
     * false.
     */
    public boolean finished;

    public List<DeleteSharedIdTokenConnection> connections;

    public DeleteSharedIdTokenListener listener;

    public YConnectCustomLogger customLogger;

    public String logTag = "DeleteSharedIdToken";

    /**
     * Number of binds still waiting for onServiceConnected: raised only when bindService returns
     * true and lowered in each callback. With two packages that both bind, it goes 2, 1, 0, and
     * the callback that sees 0 finishes.
     */
    public int boundCount = 0;

    /**
     * インスタンスの生成を行います。<br>
     *
     * @param context {@link Context}
     */
    public DeleteSharedIdToken(Context context) {
        this.context = context;
        this.customLogger = new YConnectCustomLogger(context, YJLoginManager.getInstance().getClientId());
    }

    /**
     * 共有 ID トークンの削除を行います。<br>
     *
     * @param listener 完了通知を受け取るリスナー
     */
    public void perform(DeleteSharedIdTokenListener listener) {


        this.listener = listener;
        // new Handler() ties the timeout to the Looper of the thread calling perform, so that
        // thread needs a Looper.
        this.handler = new Handler();

        // タイムアウト処理
        handler.postDelayed(timeoutTask, 10000);

        this.finished = false;

        // バインド処理
        boolean existYjLogin = false;
        List<String> packageList = PackageUtil.getInstalledYahooPackageList(this.context);

        this.connections = new ArrayList<DeleteSharedIdTokenConnection>();
        for (String packageName : packageList) {
            try {
                DeleteSharedIdTokenConnection connection = new DeleteSharedIdTokenConnection(this);
                Intent intent = new Intent();
                intent.setClassName(packageName, SharedDataService.class.getName());
                boolean bind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bind) {
                    boundCount = boundCount + 1;
                }
                // The connection is kept even when bindService returned false, so finish tries to
                // unbind it too and catches any exception that raises.
                connections.add(connection);
            } catch (Exception e) {
                existYjLogin = true;
                YConnectLogger.warn(logTag, "Unknown bindService error.");
                YConnectLogger.warn(logTag, e.getMessage());
            }
        }
        if (existYjLogin) {
            customLogger.sendActionStatusLog("delete_shared", "bind_service_error");
        }
        // バインドしたコネクションの数が0の場合エラーとする
        if (boundCount == 0) {
            YConnectLogger.error(logTag, "bind service error.");
            // With nothing bound, no callback will arrive, so completion is reported now instead
            // of waiting for the timeout.
            finish();
        }
    }

    public final void finish() {
        synchronized (this) {
            // context is nulled at the end of finish, so a later call skips unbinding and, with
            // listener also nulled, does not notify again.
            if (this.context != null) {
                boolean existYjLogin = false;
                for (DeleteSharedIdTokenConnection connection : connections) {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                        existYjLogin = true;
                        YConnectLogger.warn(logTag, "Unknown unbindService error.");
                        YConnectLogger.warn(logTag, e.getMessage());
                    }
                }
                if (existYjLogin) {
                    customLogger.sendActionStatusLog("delete_shared", "unbind_service_error");
                }
            }

            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
            }

            if (listener != null) {
                listener.onFinishedDeleteSharedIdToken();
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
                YConnectLogger.warn(logTag, "DeleteSharedIdToken is timeout.");
                finish();
            }
        }
    };

    public class DeleteSharedIdTokenConnection implements ServiceConnection {

        public ISharedDataService service;

        public DeleteSharedIdToken owner;

        public DeleteSharedIdTokenConnection(DeleteSharedIdToken owner) {
            this.owner = owner;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ISharedDataService.Stub.asInterface(binder);
            try {
                service.deleteSharedIdToken();
            } catch (RemoteException e) {
                YConnectLogger.error(logTag, "failed to delete shared data.");
            }
            // Counted down whether or not the remote call succeeded, so a failing service still
            // lets the countdown reach zero.
            boundCount = boundCount - 1;

            if (boundCount <= 0) {
                synchronized (owner) {
                    if (!owner.finished) {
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
