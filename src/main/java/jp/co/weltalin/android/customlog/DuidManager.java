/*
 * Agrees on one device-wide identifier (DUID) with other apps that expose
 * CustomLogDataShareService. loadDuid reads the locally stored value and, only when none is
 * stored, binds to every package returned by getServicePackageNames to ask each for its
 * identifier. Each GetDuidConnection callback decrements pendingGetCount and keeps the value with
 * the oldest non-zero timestamp. The callback that brings the count to zero creates a UUID if
 * nothing was found, unbinds all get connections and calls bindForSetDuid, which pushes the chosen
 * pair to every package; the last SetDuidConnection callback unbinds those connections. The
 * counters, connection lists and the most recent service proxy are fields shared by the manager
 * and its inner connections.
 */
package jp.co.weltalin.android.customlog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AnalyticsUtils;
import unnamed.DuidStore;

/**
 * DUIDの交換クラス
 */
public class DuidManager {
    /** 本ライブラリで保持しているDUIDとそのタイムスタンプ(ミリ秒) */
    public String duid = "";
    /**
     * A value of 0 means not yet loaded. loadDuid sets it to the load time, which also makes it
     * the limit: only remote values older than the load moment can replace it.
     */
    public long duidTimestamp = 0;

    public Context context = null;
    public DuidStore duidStore = null;

    /* 実際のDUID交換処理 */
    public ICustomLogDataShareService service = null;
    public List<GetDuidConnection> getDuidConnections;
    public List<SetDuidConnection> setDuidConnections;
    public int pendingGetCount = 0;
    public int pendingSetCount = 0;

    public DuidManager(Context context) {
        this.context = context;
        duidStore = new DuidStore(context);
    }

    /**
     * DUIDをロードします。
     * DUIDが保存されていない場合のみ取得する(ロード済みなら何もしない)
     */
    public synchronized void loadDuid() {
        /* ロード済みの場合は何もしない */
        if (duidTimestamp != 0) {
            return;
        }

        /* DUIDを読み込む */
        duidTimestamp = System.currentTimeMillis();
        // An empty stored value means none is saved, and only then are the other apps queried.
        String duid = duidStore.getStoredDuid();
        if(duid.equals("")){
            /* 保存されていなければ、各アプリから取得する */
            bindForGetDuid();
        }else{
            /* 保持済みのDUIDをログ出力する */
            AnalyticsUtils.logDebug("DUID保持済み: " + duid);
        }
    }

    /**
     * DUID情報を各アプリのServiceに設定します。
     * @param duid DUID
     * @param timestamp DUIDのタイムスタンプ
     */
    public synchronized void bindForSetDuid(String duid, long timestamp) {
        // Nothing is pushed unless both an identifier and a non-zero timestamp are present.
        if(!AnalyticsUtils.isNotEmpty(duid) || timestamp == 0){
            return;
        }

        /* Service登録用の準備 */
        pendingSetCount = 0;

        /* 接続Service先の一覧を取得 */
        List<String> packageNames = AnalyticsUtils.getServicePackageNames(context);

        /* 接続ServiceしてDUID設定を行う */
        setDuidConnections = new ArrayList<SetDuidConnection>();
        // Each package gets its own connection carrying the same pair. pendingSetCount counts only
        // the binds that succeeded: with 3 packages and 2 successful binds it starts at 2, and the
        // second callback reaches 0 and unbinds both.
        for (String packageName : packageNames) {
            SetDuidConnection setDuidConnection = new SetDuidConnection(duid, timestamp);
            setDuidConnection.manager = this;
            final Intent intent = new Intent(CustomLogDataShareService.class.getName());
            intent.setClassName(packageName, CustomLogDataShareService.class.getName());
            boolean isBind = context.bindService(intent, setDuidConnection, Context.BIND_AUTO_CREATE);
            if (isBind) {
                setDuidConnections.add(setDuidConnection);
                pendingSetCount++;
            }else{
                context.unbindService(setDuidConnection);
            }
        }
    }

    /**
     * Serviceへ接続するクラス(DUID取得)
     */
    public class GetDuidConnection implements ServiceConnection {
        public DuidManager manager;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The decrement comes first, so the count now means the number of connections
                // still to report.
                pendingGetCount--;
                DuidManager.this.service = ICustomLogDataShareService.Stub.asInterface(service);
                Map duidMap = DuidManager.this.service.getDuid();
                String duid = (String)duidMap.get("yssens_duid");
                // A null map, or a missing or non-numeric timestamp string, throws here; the catch
                // below logs it and this callback ends without reaching the completion steps.
                long timestamp = Long.valueOf((String)duidMap.get("yssens_duid_timestamp"));

                // An empty answer is ignored while others are pending; when it comes from the last
                // connection, the code falls through to completion.
                if (!AnalyticsUtils.isNotEmpty(duid) && pendingGetCount > 0) {
                    return;
                }

                // 最も古いタイムスタンプのDUIDを採用する
                // ⇒ timestamp 値が0でなく、保持済みのタイムスタンプより
                //    Serviceから取得した値が古い場合のみ更新する
                if (AnalyticsUtils.isNotEmpty(duid) && timestamp != 0 && timestamp < duidTimestamp) {
                    AnalyticsUtils.logDebug("DUID取得: " + duid);
                    DuidManager.this.duid = duid;
                    DuidManager.this.duidTimestamp = timestamp;
                }

                // 全アプリのバインド完了後にDUID情報を各アプリに設定
                if (pendingGetCount > 0 || manager == null) {
                    return;
                }

                // DUIDを新規作成
                if (DuidManager.this.duid.equals("")) {
                    String newDuid;
                    try {
                        newDuid = UUID.randomUUID().toString();
                    } catch (Exception e) {
                        // The current millisecond time, as a decimal string, is used only if UUID
                        // generation throws.
                        newDuid = Long.toString(System.currentTimeMillis());
                    }
                    DuidManager.this.duid = newDuid;
                    AnalyticsUtils.logDebug("DUID新規作成: " + DuidManager.this.duid);
                }

                // 接続中のServiceへの切断
                synchronized (manager) {
                    if (manager.getDuidConnections != null) {
                        for (GetDuidConnection getDuidConnection : manager.getDuidConnections) {
                            manager.context.unbindService(getDuidConnection);
                        }
                        manager.getDuidConnections = null;
                    }
                }

                // 保持しているDUID情報を各アプリに設定する
                manager.bindForSetDuid(DuidManager.this.duid, DuidManager.this.duidTimestamp);

            } catch(Exception e) {
                AnalyticsUtils.logError("CustomLogGetDuidConnection.onServiceConnected", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DuidManager.this.service = null;
        }
    }

    /**
     * Serviceへ接続するクラス(DUID設定)
     */
    public class SetDuidConnection implements ServiceConnection {
        public String duid;
        public long timestamp = 0;
        public DuidManager manager;

        /**
         * Stores the pair so that every set connection pushes identical values.
         */
        public SetDuidConnection(String duid, long timestamp) {
            super();
            this.duid = duid;
            this.timestamp = timestamp;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try{
                DuidManager.this.service = ICustomLogDataShareService.Stub.asInterface(service);
                pendingSetCount--;
                try{
                    // A failed setDuid on one package is logged, and the countdown still
                    // continues; the boolean answer is not used.
                    DuidManager.this.service.setDuid(duid, timestamp);
                }catch(Exception e){
                    AnalyticsUtils.logError("CustomLogSetDuidConnection.onServiceConnected",e);
                }
                // Only the last set callback unbinds the whole list.
                if(pendingSetCount > 0 || manager == null){
                    return;
                }

                // 接続中のServiceへの切断
                synchronized (manager) {
                    if (manager.setDuidConnections != null) {
                        for (SetDuidConnection setduidConnection : manager.setDuidConnections) {
                            manager.context.unbindService(setduidConnection);
                        }
                        manager.setDuidConnections = null;
                    }
                }
            }catch(Exception e){
                AnalyticsUtils.logError("CustomLogSetDuidConnection.onServiceConnected",e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the shared proxy field is cleared; because every callback overwrites it, it
            // holds whichever service connected most recently.
            DuidManager.this.service = null;
        }
    }

    /**
     * 本ライブラリのDUID交換用にバインドします。
     * 各アプリのDUIDを取得する
     */
    public synchronized void bindForGetDuid() {
        /* Service登録用の準備 */
        pendingGetCount = 0;

        /* 接続Service先の一覧を取得 */
        List<String> packageNames = AnalyticsUtils.getServicePackageNames(context);

        /* 接続ServiceしてDUID取得を行う */
        getDuidConnections = new ArrayList<GetDuidConnection>();
        // Counting works as in bindForSetDuid: pendingGetCount includes only the binds that
        // returned true, so the completion step runs after that many callbacks.
        for (String packageName : packageNames) {
            GetDuidConnection getDuidConnection = new GetDuidConnection();
            getDuidConnection.manager = this;
            final Intent intent = new Intent(CustomLogDataShareService.class.getName());
            intent.setClassName(packageName, CustomLogDataShareService.class.getName());
            boolean isBind = context.bindService(intent, getDuidConnection, Context.BIND_AUTO_CREATE);
            if (isBind) {
                getDuidConnections.add(getDuidConnection);
                pendingGetCount++;
            }else{
                context.unbindService(getDuidConnection);
            }
        }
    }
}
