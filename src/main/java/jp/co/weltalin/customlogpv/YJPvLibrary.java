/*
 * Sends page-view log requests and manages the BCookie. requestPv and requestNopv fix the
 * application id and a p value, then pass them to sendRequest. sendRequest throttles, then moves
 * to the main thread to initialise the user agent and make a fresh EICookie, then starts a
 * PvRequestThread on a new thread. The instance from getInstance keeps the throttle timestamp, the
 * user agent, the current EICookie and both listeners between calls. startBcookieSync,
 * stopBcookieSync and getBCookie act on the EICookie made by the last request or by
 * setSharedBCookieToPreferences, so they do nothing or return null until one of those has run.
 */
package jp.co.weltalin.customlogpv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import jp.co.weltalin.customlogpv.lib.EICookie;
import jp.co.weltalin.customlogpv.lib.PvLibLog;
import jp.co.weltalin.customlogpv.lib.PvRequestThread;
import jp.co.weltalin.customlogpv.lib.UserAgent;

/**
 * カスタムログ（で利用するUser AgentとB cookie）を取得するライブラリです．
 */
public class YJPvLibrary {
    public static YJPvLibrary instance;

    /**
     * Starts at -1, so the first request made with checkInterval always passes the 5-second check.
     */
    public long lastRequestTime = -1;

    public UserAgent userAgent;
    public EICookie eiCookie;

    public YJPvRequestListener requestListener;
    public YJPvSharedBCookieListener sharedBCookieListener;

    public YJPvLibrary() {
        this.userAgent = new UserAgent();
    }

    // PVリクエスト
    public final void sendRequest(final Context context, final String appliId, final String dataSrcParam, final boolean checkInterval, final boolean testFlg) {
        // With checkInterval, a request goes out only when more than 5000 ms have passed since the
        // last request that passed. For example, if the last one was at 10000, a call at 14000 is
        // dropped silently, and one at 15001 is sent and becomes the new reference. Requests made
        // with checkInterval false neither check nor update the timestamp.
        if (checkInterval) {
            if (System.currentTimeMillis() - this.lastRequestTime > 5000) {
                this.lastRequestTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        // Sets the static logging flag for the whole library, so the testFlg of the most recent
        // request decides whether debug logs are printed.
        PvLibLog.setTestFlg(testFlg);

        // requestStart, user agent initialisation and EICookie creation run later on the main
        // thread, and the network work runs after that on its own thread, so sendRequest returns
        // before any of it happens.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                YJPvRequestListener listener = requestListener;
                if (listener != null) {
                    listener.requestStart();
                }

                // userAgent初期化
                userAgent.init(context);
                // Each request replaces eiCookie with one whose BCookie starts as null, so
                // getBCookie and the sync methods always act on the newest object.
                eiCookie = new EICookie();

                // The thread receives the listener values as they are at this moment, so a
                // listener set later does not reach a request that has already started.
                new Thread(new PvRequestThread(context, appliId, dataSrcParam, testFlg,
                        eiCookie, userAgent, requestListener, sharedBCookieListener)).start();
            }
        });
    }

    /**
     * synchronized so that concurrent first calls create only one shared instance.
     */
    public synchronized static YJPvLibrary getInstance() {
        if (instance == null) {
            instance = new YJPvLibrary();
        }

        return instance;
    }

    /**
     * ユーザエージェントに設定したExtra文字列をクリアします
     */
    public void clearExtraUAString() {
        if (userAgent == null) return;
        userAgent.clearExtraString();
    }

    /**
     * 共通BCookieが存在してアプリ独自のBCookieが存在しない場合、アプリで独自保持するBCookieとして共通BCookieをコピーします
     * @param context コンテキスト
     */
    public void copySharedBCookieToAppBCookie(Context context) {
        EICookie.copySharedBCookieToAppBCookie(context);
    }

    /**
     * アプリ独自で保持するBCookieを取得します
     * @return アプリ独自のBCookie bCookie : BCookie
     */
    public String getBCookie() {
        if (eiCookie == null) return null;
        return eiCookie.getBCookie();
    }

    /**
     * アプリで独自保持するBCookieをSharedPreferencesから取得します
     * @param context コンテキスト
     * @return アプリで独自保持するBCookie bCookie : BCookie
     */
    public String getBCookieFromPreferences(Context context) {
        return EICookie.getAppBCookie(context);
    }

    /*
     *　共通BCookieをSharedPreferencesから取得します
     *　@param context コンテキスト
     *　@return 共通BCookie bCookie : BCookie
     */
    public String getSharedBCookieFromPreferences(Context context) {
        return EICookie.getSharedBCookie(context);
    }

    /**
     * 共通BCookieのタイムスタンプをSharedPreferencesから取得します
     * @param context コンテキスト
     * @return 共通BCookieのタイムスタンプ timestamp : タイムスタンプ
     */
    public long getSharedBCookieTimestampFromPreferences(Context context) {
        return EICookie.getSharedBCookieTimestamp(context);
    }

    /**
     * 文字列に変換したユーザエージェントを取得します
     * @return ユーザエージェント userAgentStr : ユーザエージェント
     */
    public String getUserAgent() {
        if (userAgent == null) return null;
        return userAgent.getUserAgent();
    }

    /**
     * 計測対象外のnopvログを送信します
     * @param context コンテキスト
     * @param testFlg テストサーバ向けに送信する場合true
     */
    public void requestNopv(Context context, boolean testFlg) {
        String pValue = "nopv";
        // Uses the same application id as requestPv; only the p value differs, and nopv requests
        // are never throttled.
        String appliId = "20259";
        sendRequest(context, appliId, pValue, false, testFlg);
    }

    /**
     * アプリのpvログを送信します
     * @param context コンテキスト
     * @param checkInterval trueの場合、直前のリクエストから5秒経過している場合のみログを送信します
     * @param testFlg テストサーバ向けに送信する場合true
     */
    public void requestPv(Context context, boolean checkInterval, boolean testFlg) {
        String pValue = "pv";
        String appliId = "20259";
        sendRequest(context, appliId, pValue, checkInterval, testFlg);
    }

    /**
     * ユーザエージェントにExtra文字列を設定します
     */
    public void setExtraUAString(String extraStr) {
        if (userAgent == null) return;
        userAgent.setExtraString(extraStr);
    }

    /**
     * 共通BCookieとタイムスタンプをSharedPreferencesに設定します．
     * 共通BCookieの設定イベントを受け取った際に、共通BCookieをアプリで共通利用する場合にこのメソッドを実行して下さい．
     * @param context コンテキスト
     * @param bCookie 受け取った共通BCookie bCookie : BCookie
     * @param timestamp 受け取った共通BCookieのタイムスタンプ timestamp : タイムスタンプ
     */
    public void setSharedBCookieToPreferences(Context context, String bCookie, long timestamp) {
        EICookie.setSharedBCookie(context, bCookie, timestamp);

        // Replaces the current EICookie. syncBcookieOnce then rereads the shared BCookie just
        // stored above and writes it into the WebView cookie store.
        eiCookie = new EICookie();
        eiCookie.setBCookie(bCookie);
        eiCookie.syncBcookieOnce(context);
    }

    /**
     * 各リクエストの成否の結果を受け取るリスナーを設定します
     * @param listener YJPvRequestListener
     */
    public void setYJPvRequestListener(YJPvRequestListener listener) {
        this.requestListener = listener;
    }

    /**
     * 共通BCookie設定イベントを受け取るリスナーを設定します
     * @param listener YJPvSharedBCookieListener
     */
    public void setYJPvSharedBCookieListener(YJPvSharedBCookieListener listener) {
        this.sharedBCookieListener = listener;
    }

    /**
     * 共通BCookieの同期処理を開始します．
     * @param context コンテキスト
     */
    public void startBcookieSync(Context context) {
        // Does nothing until sendRequest or setSharedBCookieToPreferences has created an EICookie.
        if (eiCookie == null) return;
        eiCookie.startBcookieSync(context);
    }

    /**
     * 共通BCookieの同期処理の停止をします．
     * @param context コンテキスト
     */
    public void stopBcookieSync(Context context) {
        if (eiCookie == null) return;
        eiCookie.stopBcookieSync();

    }

}
