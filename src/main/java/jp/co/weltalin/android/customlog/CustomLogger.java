/*
 * Provides one shared entry point through which an app starts the logging library once, records
 * view, click and custom event logs, flushes them, edits shared common parameters and the access
 * token, and registers observers. All state is in the static volatile config, which start()
 * obtains from Config.getInstance() and fills through initialize(). Each logging method first
 * checks config.started; when it is not set, the method writes an error to logcat and returns
 * false. Overloads that omit the hierarchy id or the module name substitute the app-wide id or
 * null and call down to the fullest overload, which passes the assembled page data to
 * config.sendLog. The accessors, start, flush and the common-data and token methods catch failures
 * and return a neutral value instead of throwing.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.util.Log;

import androidx.annotation.WorkerThread;

import java.util.Objects;
import java.util.Observer;
import java.util.Properties;

import unnamed.AnalyticsUtils;
import unnamed.CommonDataStore;
import unnamed.Config;
import unnamed.DeviceInfoUtils;
import unnamed.ExtraParams;
import unnamed.LinkData2;
import unnamed.PhaseNames;
import unnamed.StringConcatenator;
import unnamed.TextBuilder;

/**
 *
 * @brief  CustomLogger class
 *
 * CustomLoggerはイベントログの取得、ログ送信などを行う
 */
public class CustomLogger {

    public static final Boolean ADVIEW_TESTING = Boolean.FALSE;

    /* ログ送信のアクション種別及びAPI毎の名前 */
    public static final String KEY_NAME = "name";
    public static final String KEY_LINKS = "links";
    public static final String KEY_LINKDATA = "linkData";
    public static final String KEY_PAGEDATA = "pageData";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_MODULE = "_cl_module";
    public static final String KEY_POSITION = "_cl_position";
    public static final String KEY_INDEX = "_cl_index";
    public static final String KEY_LINK = "_cl_link";
    @Deprecated
    public static final String CONFIG_KEY_APP_HIERARCHYID = "CONFIG_KEY_APP_HIERARCHYID";
    @Deprecated
    public static final String CONFIG_KEY_APP_NAME = "CONFIG_KEY_APP_NAME";
    @Deprecated
    public static final String CONFIG_KEY_APP_VERSION = "CONFIG_KEY_APP_VERSION";
    public static final String CONFIG_KEY_CONSOLE_LOG = "CONFIG_KEY_CONSOLE_LOG";
    public static final String CONFIG_KEY_FLUSH_INTERVAL_SECONDS = "CONFIG_KEY_FLUSH_INTERVAL_SECONDS";
    public static final String CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS = "CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS";
    public static final String CONFIG_KEY_LOG_REPORT = "CONFIG_KEY_LOG_REPORT";
    public static final String CONFIG_KEY_CUSTOMUSERAGENT = "CONFIG_KEY_CUSTOMUSERAGENT";
    public static final String CONFIG_KEY_COMPRESSION = "CONFIG_KEY_COMPRESSION";
    public static final String CONFIG_KEY_SECURE_TRANSPORT = "CONFIG_KEY_SECURE_TRANSPORT";
    public static final String CONFIG_KEY_LOG_DESTINATION_PRODUCTION = "CONFIG_KEY_LOG_DESTINATION_PRODUCTION";
    public static final String CONFIG_VALUE_LOG_DESTINATION_PRODUCTION = "production";
    public static final String CONFIG_VALUE_LOG_DESTINATION_TEST = "test";

    /**
     * アプリケーションIDを設定するキー値
     */
    @Deprecated
    public static final String KEY_HIERARCHYID = "hierarchyId";

    /**
     * ライブラリの名前
     */
    public static final String SDK_NAME = "CustomLogger";

    /**
     * ライブラリのバージョン
     */
    public static final String SDK_RELEASE_VER = "1.3.0";

    /**
     * ライブラリのバージョンコード
     */
    public static final int SDK_RELEASE_VERCODE = 10300;

    /* 設定情報インスタンス */
    public static volatile Config config;

    /* インスタンス生成用 */
    public static CustomLogger _instance;

    /**
     * アプリ共通のHierarchyIdを取得
     */
    @Deprecated
    public String getAppHierarchyId() {
        // Returns the empty string while start() has not yet created config; after that it returns
        // whatever appHierarchyId holds.
        String result = "";
        try {
            if (config != null) {
                result = config.appHierarchyId;
            }
        } catch (Throwable t) {
            // -- メインフローのインスタンスのため、例外を伝播させない
        }
        return result;
    }

    /**
     * ライブラリのバージョンコードを取得
     */
    public static int getSdkVersionCode() {
        return SDK_RELEASE_VERCODE;
    }
    /**
     * ライブラリのバージョンを取得
     */
    public static String getSdkVersion() {
        return SDK_RELEASE_VER;
    }

    /**
     * コンソールログ表示
     */
    public boolean getConsoleLogging() {
        boolean result = false;
        try {
            if (config != null) {
                result= config.consoleLogging;
            }
        } catch (Throwable t) {
            // -- メインフローのインスタンスのため、例外を伝播させない
        }
        return result;
    }
    /**
     * readyの状態
     */
    public boolean isStarted() {
        // Every gated method relies on this check. config is only assigned in start(), so the
        // answer is false until start() has run at least once.
        if (config == null) {
            return false;
        }
        return config.started;
    }
    /**
     * 引数の文字列がnullまたは0文字列の場合にtrueを返す。
     * @param str 判定対象の文字列
     * @return true:NULL/空文字 false:上記以外
     */
    public static boolean isEmpty(String str){
        // Only null and zero length count as empty: a string of spaces such as "  " has length 2
        // and returns false.
        if(str == null || str.length() == 0) return true;
        return false;
    }

    /**
     *
     * @return Context
     */
    public Context getAppContext(){
        Context result = null;
        try {
            if (config != null) {
                result = config.appContext;
            }
        } catch (Throwable t) {
            // -- メインフローのインスタンスのため、例外を伝播させない
        }
        return result;
    }

    /**
     * Context未指定のエラーログを出力
     */
    private void logActivityEmpty() {
        Log.e(SDK_NAME, TextBuilder.buildPrefix(1) + " " + PhaseNames.phaseName(3) + " メソッド start() のパラメータ Context activity は指定必須です。");
        Log.e(SDK_NAME, "start() メソッドが完了しなかったため、全てのログが取得・送信されません。");
    }

    /**
     * 未設定パラメータのエラーログを出力
     */
    private void logMustParamEmpty(String method, String param) {
        AnalyticsUtils.logMessage(1, 3,
                StringConcatenator.concat5("メソッド ", method, " のパラメータ ", param, " は指定必須です"));
    }

    /**
     * HierarchyId未設定
     */
    private void logNoHierarchyId(String method) {
        AnalyticsUtils.logMessage(1, 1,
                "アプリ共通のHierarchyIdを設定しなかった場合、HierarchyIdを引数で指定しない " + method + " は実行できません。");
    }

    /**
     * 未開始エラーログを出力
     */
    private void logNotStarted(String method) {
        Log.e(SDK_NAME, TextBuilder.buildPrefix(1) + " " + PhaseNames.phaseName(2) + " CustomLogger.start() を実行してからメソッド " + method + " を呼んで下さい。");
    }

    /**
     * インスタンス取得
     *
     * @return CustomLogger
     */
    public synchronized static CustomLogger getInstance() {
        // The instance has no fields of its own and its methods only read the static config, so
        // every call works on the same shared state.
        if (_instance == null) _instance = new CustomLogger();
        return _instance;
    }

    /**
     * ライブラリを開始する(1度だけ実行可能)
     */
    public boolean start(Context activity, Properties properties) {
        try {
            // An existing Config is reused, so a repeated call reaches the started check and is
            // refused with a warning instead of initializing again.
            if (config == null) {
                config = Config.getInstance();
            }
            if (config.started) {
                AnalyticsUtils.logMessage(1, 2, "CustomLogger.start() はアプリから1度だけ実行して下さい。");
                return false;
            }
            // The null Context is checked after the started check but before initialize, so a call
            // with null leaves config uninitialized and a later call with a valid Context can
            // still go ahead.
            if (activity == null) {
                logActivityEmpty();
                return false;
            }
            // Returns true once initialize returns normally; any Throwable from it is logged and
            // turned into false.
            config.initialize(activity, properties);
            return true;
        } catch (Throwable t) {
            AnalyticsUtils.logError("CustomLogger.start", t);
            return false;
        }
    }

    /**
     * This is the fullest view overload, and the others end here. screenName must be non-null,
     * while an empty name is accepted and only skips _sn. A supplied pd is written into directly
     * rather than copied, so the caller's object gains the _sn entry.
     */
    public boolean logView(String screenName, long hierarchyId, String moduleName, CustomLogPageData pd, LinkData2 ld) {
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        if (screenName == null) {
            logMustParamEmpty("logView()", "String name");
            return false;
        }
        if (pd == null) pd = new CustomLogPageData();
        // *** name = "" の場合_snセットを行わない。***
        if (!screenName.equals("")) pd.putChecked("_sn", screenName);
        // View logs carry the link data but no extra parameters; sendLog's boolean result is
        // returned unchanged.
        return config.sendLog(3, hierarchyId, moduleName, pd, ld, null, false);
    }

    public boolean logView(String screenName, long hierarchyId, CustomLogPageData pd, LinkData2 ld) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        // Passes a null module name. The started check is repeated inside the called overload.
        return logView(screenName, hierarchyId, null, pd, ld);
    }

    /**
     * アプリ共通のhierarchyIdでviewログを発行する
     *
     * @param screenName   画面名
     * @param pd           ページデータ情報
     * @param ld           リンクデータ情報
     */
    public boolean logView(String screenName, CustomLogPageData pd, LinkData2 ld) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logView()");
            return false;
        }
        // The hierarchy id is derived from the string in config: when isHierarchyIdValid() holds,
        // "12345" becomes 12345; otherwise 0 is sent.
        long hierarchyId = config.isHierarchyIdValid() ? Long.valueOf(config.appHierarchyId) : 0;
        return logView(screenName, hierarchyId, pd, ld);
    }

    /**
     * clickログを発行する
     *
     * @param hierarchyId  hierarchyId
     * @param moduleName   遷移元モジュール名
     * @param pd           ページデータ情報
     * @param extraParams  その他追加パラメータ
     */
    public boolean logClick(long hierarchyId, String moduleName, CustomLogPageData pd, ExtraParams extraParams) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        // Click logs send no link data. pd is passed as given, even when null, because this path
        // does not create empty page data the way logView and logEvent do.
        return config.sendLog(2, hierarchyId, moduleName, pd, null, extraParams, false);
    }

    /**
     * clickログを発行する(Moduleは非必須)
     *
     * @param hierarchyId  hierarchyId
     * @param pd           ページデータ情報
     * @param extraParams ExtraParams
     */
    public boolean logClick(long hierarchyId, CustomLogPageData pd, ExtraParams extraParams) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        return logClick(hierarchyId, null, pd, extraParams);
    }

    /**
     * アプリ共通のhierarchyIdでclickログを発行する
     *
     * @param pd           ページデータ情報
     * @param extraParams  その他追加パラメータ
     */
    public boolean logClick(CustomLogPageData pd, ExtraParams extraParams) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logClick()");
            return false;
        }
        // The app-wide id is derived as in logView: it is parsed when valid and is 0 otherwise.
        long hierarchyId = config.isHierarchyIdValid() ? Long.valueOf(config.appHierarchyId) : 0;
        return logClick(hierarchyId, pd, extraParams);
    }

    /**
     * カスタムeventログを発行する
     *
     * @param eventName    イベント名
     * @param hierarchyId  hierarchyId
     * @param moduleName   遷移元モジュール名
     * @param pd           ページデータ情報
     */
    public boolean logEvent(String eventName, long hierarchyId, String moduleName, CustomLogPageData pd) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        // name 未設定
        if (eventName == null) {
            logMustParamEmpty("logEvent()", "String name");
            return false;
        }
        // The event name is stored under _cl_action even when it is "", unlike logView, which
        // skips _sn for an empty name.
        if (pd == null) pd = new CustomLogPageData();
        pd.putChecked("_cl_action", eventName);
        // Event logs carry neither link data nor extra parameters.
        return config.sendLog(1, hierarchyId, moduleName, pd, null, null, false);
    }

    /**
     * カスタムeventログを発行する(Module非必須)
     *
     * @param type         イベント名
     * @param hierarchyId  hierarchyId
     * @param pd           ページデータ情報
     */
    public boolean logEvent(String type, long hierarchyId, CustomLogPageData pd) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        return logEvent(type, hierarchyId, null, pd);
    }

    /**
     * アプリ共通のhierarchyIdでカスタムeventログを発行する
     *
     * @param eventType    イベント名
     * @param pd           ページデータ情報
     */
    public boolean logEvent(String eventType, CustomLogPageData pd) {
        // 未開始判定呼出し
        if (!isStarted()) {
            logNotStarted("logEvent()");
            return false;
        }
        long hierarchyId = config.isHierarchyIdValid() ? Long.valueOf(config.appHierarchyId) : 0;
        return logEvent(eventType, hierarchyId, pd);
    }

    /**
     * ログをフラッシュする
     */
    public boolean flush() {
        try {
            AnalyticsUtils.logDebug("CustomLoggerのメソッド flush() が呼ばれました。");
            // ライブラリの初期化が完了後のみ可能とする
            if (!isStarted()) {
                logNotStarted("flush()");
                return false;
            }
            // The result of flushLogs is returned as is; a Throwable from it becomes false after
            // logging.
            return config.flushLogs();
        } catch (Throwable t) {
            AnalyticsUtils.logError("CustomLogger.flush", t);
            return false;
        }
    }

    /**
     * ログインフラグを取得する。
     * @return ログインフラグ
     */
    public boolean isLogin() {
        try {
            // Unlike most methods here, this one does not require start(); any failure is reported
            // as not logged in.
            return AnalyticsUtils.isLoggedIn();
        } catch(Throwable t) {
            return false;
        }
    }

    /**
     * Userエージェントを取得する
     */
    @WorkerThread
    public  String getUserAgent(){
        // The empty string covers both "not started" and "lookup failed", so callers cannot tell
        // these apart.
        try {
            if (isStarted()) {
                return AnalyticsUtils.getUserAgentString();
            }
        } catch(Throwable t) {
            // 例外が発生しても取得できなかった場合としてふるまう
        }
        return "";
    }

    /**
     * 共通パラメータに値を設定する
     */
    public boolean setValueToCommonData(String key, String value) {
        try{
            AnalyticsUtils.logDebug("CustomLoggerのメソッド setValueToCommonData() が呼ばれました");
            // ライブラリの初期化が完了後のみ可能とする
            if (!isStarted()) {
                logNotStarted("setValueToCommonData()");
                return false;
            }

            // パラメータチェック
            if (!DeviceInfoUtils.isValidVariableKey(key)) {
                return false;
            }

            return config.setCommonDataValue(key, value);
        }
        catch(Exception e){
            AnalyticsUtils.logError("CustomLogger.setValueToCommonData", e);
            return false;
        }
    }

    /**
     * CommonDataから指定した共通パラメータを削除する
     */
    public boolean unsetValueFromCommonData(String key) {
        boolean result = false;
        try {
            AnalyticsUtils.logDebug("CustomLoggerのメソッド unsetValueFromCommonData() が呼ばれました");

            // ライブラリの初期化が完了後のみ可能とする
            if (!isStarted()) {
                logNotStarted("unsetValueFromCommonData()");
                return false;
            }

            // A missing commonData throws NullPointerException, which the catch below logs and
            // turns into false.
            Objects.requireNonNull(config.commonData);
            // The removal works on the static CommonDataStore.values under valuesLock. It returns
            // true only when the key was present, so removing an absent key yields false with no
            // log.
            if (CommonDataStore.values != null && AnalyticsUtils.isNotEmpty(key) && DeviceInfoUtils.isValidVariableKey(key)) {
                synchronized (CommonDataStore.valuesLock) {
                    if (CommonDataStore.values.remove(key) != null) {
                        result = true;
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            AnalyticsUtils.logError("CustomLogger.unsetValueFromCommonData", e);
            return false;
        }
    }

    /**
     * アクセストークンをセットする
     * @param token アクセストークン
     */
    public void setAccessToken(String token) {
        try {
            // Before start() the token is dropped with no message. Passing null has the same
            // effect as unsetAccessToken().
            if (isStarted()) {
                CommonDataStore commonData = config.commonData;
                // Locks on the CommonDataStore instance itself, so writers of accessToken must
                // hold that same monitor.
                synchronized (commonData) {
                    commonData.accessToken = token;
                }
            }
        } catch(Throwable t) {
            AnalyticsUtils.logError("CustomLogger.setAccessToken", t);
        }
    }

    /**
     * 設定されているアクセストークンを削除する
     */
    public void unsetAccessToken() {
        try {
            if (isStarted()) {
                CommonDataStore commonData = config.commonData;
                synchronized (commonData) {
                    commonData.accessToken = null;
                }
            }
        } catch(Throwable t) {
            AnalyticsUtils.logError("CustomLogger.unsetAccessToken", t);
        }
    }

    /**
     * オブザーバーを追加する
     */
    public void addObserver(Observer o) {
        if (!isStarted()) {
            logNotStarted("addObserver()");
            return;
        }
        // When config has no observable, the observer is dropped without any message.
        if(config.observable != null) {
            config.observable.addObserver(o);
        }
    }

}
