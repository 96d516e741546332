package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AnalyticsUtils;
import unnamed.DeviceInfoUtils;
import unnamed.SessionActiveTask;
import unnamed.SessionInactiveTask;
import unnamed.SessionRegistry;
import unnamed.UserCountLogTask;
import unnamed.UserCountStore;

/**
 * カスタムログのユーザー計測・セッション計測用の API。
 * type が空または null の場合は SENDER_TYPE_APP として扱う。
 */
@SuppressWarnings("unused")
public class CustomLogAnalytics {
    /**
     * These are the type half of a session key. A null or empty type passed to any public method
     * below becomes SENDER_TYPE_APP.
     */
    public static final String SENDER_TYPE_APP     = "app";
    public static final String SENDER_TYPE_PUSH    = "push";
    public static final String SENDER_TYPE_WIDGET  = "widget";
    public static final String SENDER_TYPE_WEAR    = "wear";
    public static final String SENDER_TYPE_BGTASK  = "bgtask";

    /**
     * Values for the report's from column. Only FROM_TYPE_APP_INDEXING is set by this class
     * itself.
     */
    public static final String FROM_TYPE_APP            = "app";
    public static final String FROM_TYPE_APP_INDEXING   = "appindexing";
    public static final String FROM_TYPE_PUSH           = "push";
    public static final String FROM_TYPE_WIDGET         = "widget";
    public static final String FROM_TYPE_ICON           = "icon";
    public static final String FROM_TYPE_WEAR           = "wear";
    public static final String FROM_TYPE_WEB            = "web";
    public static final String FROM_TYPE_OTHER          = "other";

    /**
     * Every call here goes through this store. The session registry used directly below is the
     * static UserCountStore.sessionRegistry, not a field of this instance.
     */
    public static UserCountStore tracker = new UserCountStore();

    /**
     * Runs the asynchronous tasks of this class one at a time, in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * ユーザー数を計測する。非同期で処理する。
     *
     * @param pType  SENDER_TYPE_APP / SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK
     *               もしくは任意のもの
     * @param pSubType サブカテゴリによる分類
     */
    public static void countUser(final String pType, final String pSubType) {
        try {
            // The default is applied before the check, so a null or empty pType is counted as
            // SENDER_TYPE_APP.
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            if (!AnalyticsUtils.isNotEmpty(type)) {
                AnalyticsUtils.logWarning("type \u306e\u5024\u306f\u5165\u529b\u5fc5\u9808\u3067\u3059\u3002\u7a7a\u6587\u5b57\u5217\u3001null\u306f\u5229\u7528\u3067\u304d\u307e\u305b\u3093\u3002");
            } else {
                // All calls share one single-thread executor, so tasks run in the order they were
                // submitted.
                executor.execute(new UserCountLogTask(tracker, type, pSubType, null));
            }
        } catch (Exception e) {
            // Any exception is logged and dropped; callers never see a failure.
            AnalyticsUtils.logError("CustomLogAnalytics.countUser(String type, String subtype)", e);
        }
    }

    /**
     * ウィジェットのユーザー数を widget id ごとに計測する。
     *
     * @param pSubType サブカテゴリによる分類
     * @param pWidgetIds widget id の配列
     */
    public static void countWidgetUser(final String pSubType, final int pWidgetIds[]) {
        try {
            // A null array throws here and is caught and logged; an empty array does nothing. An
            // exception partway stops the remaining ids.
            for (int widgetId : pWidgetIds) {
                tracker.countWidgetUser(pSubType, widgetId);
            }
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.countWidgetUser(String subtype, int[] widgetIds)", e);
        }
    }

    /**
     * 任意のセッションを開始する。非同期でセッションを実行する。
     *
     * アクティビティーのライフサイクルにより自動でセッション処理がされない場合のみこのメソッドを使用。<br/>
     * セッションは必ず sessionInactive を実行して閉じること。<br/>
     *
     * @param pContext Application の Context
     * @param pType SENDER_TYPE_APP / SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void sessionActive(final Context pContext, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            // Active and inactive tasks share one single-thread executor, so an inactive call made
            // right after an active one runs after it.
            executor.execute(new SessionActiveTask(tracker, type, pSubType));
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionActive(String type, String subtype)", e);
        }
    }

    /**
     * 任意のセッションを終了する。非同期でセッションを実行する。
     *
     * アクティビティーのライフサイクルにより自動でセッション処理がされない場合のみ、このメソッドを使用。
     * 上記のsessionActiveメソッドの終了時に使用。
     *
     * @param pContext Application の Context
     * @param pType SENDER_TYPE_APP /  SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void sessionInactive(final Context pContext, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            executor.execute(new SessionInactiveTask(tracker, type, pSubType));
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionInactive(String type, String subtype)", e);
        }
    }

    /**
     * 拡張変数セット
     *
     * 例）次のようにセットする。
     *  CustomLogAnalytics.setSessionData("extra1", "hogehoge");
     *  CustomLogAnalytics.setSessionData("extra2", "fugafuga");
     * @param pKey 例）extra1
     * @param pValue 例）hogehoge
     */
    public static void setSessionData(final String pKey, final String pValue) {
        // Empty type and subtype resolve to the app session with an empty subtype.
        setSessionData(pKey, pValue, "", "");
    }

    /**
     * 拡張変数セット
     *
     * 例）次のようにセットする。
     *  CustomLogAnalytics.setSessionData("extra1", "hogehoge", "app", "");
     * @param pKey 例）extra1
     * @param pValue 例）hogehoge
     * @param pType SENDER_TYPE_APP / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void setSessionData(final String pKey, final String pValue, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            tracker.setSessionData(type, pSubType, pKey, pValue);
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.setSessionData(String key, String value, String type, String subtype)", e);
        }
    }

    /**
     * 設定した拡張変数を削除する。
     * @param pKey 削除する拡張変数のキー
     */
    public static void unsetSessionData(final String pKey) {
        unsetSessionData(pKey, "", "");
    }

    /**
     * 設定した拡張変数を削除する。
     * @param pKey 削除する拡張変数のキー
     * @param pType SENDER_TYPE_APP /  SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void unsetSessionData (final String pKey, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            // Find, create-if-missing and remove run as one step with respect to other code that
            // locks the registry. Unsetting a key creates an empty session if none exists yet for
            // this type and subtype.
            SessionRegistry registry = UserCountStore.sessionRegistry;
            synchronized (registry) {
                SessionRegistry.Session session = registry.getSession(type, pSubType);
                if (session == null) {
                    registry.createSession(type, pSubType);
                    session = registry.getSession(type, pSubType);
                }
                session.extras.remove(pKey);
            }
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.unsetSessionData(String key, String type, String subtype)", e);
        }
    }

    /**
     * 集計レポートの from カラムに任意の文字列を設定したい場合のメソッド。
     * @param pFrom from に設定する文字列
     */
    public static void sessionFlowFrom(final String pFrom) {
        // The one-argument form always targets the app session with an empty subtype.
        CustomLogAnalytics.sessionFlowFrom(pFrom, SENDER_TYPE_APP, "");
    }

    /**
     * 集計レポートの from カラムに任意の文字列を設定したい場合のメソッド。
     * @param pFrom from に設定する文字列
     * @param pType SENDER_TYPE_APP /  SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void sessionFlowFrom(final String pFrom, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            tracker.setSessionFlow(type, pSubType, pFrom);
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionFlowFrom(String from, String type, String subtype)", e);
        }
    }

    /**
     * 集計レポートの from カラムに FROM_TYPE_APP_INDEXING を設定する。
     */
    public static void sessionFlowFromAppIndexing() {
        try {
            // This sets only the from value; no link is stored.
            tracker.setSessionFlow(SENDER_TYPE_APP, "", FROM_TYPE_APP_INDEXING);
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionFlowFromAppIndexing()", e);
        }
    }

    /**
     * 集計レポートの from カラムに FROM_TYPE_APP_INDEXING を設定する。
     * 値として有効な link の場合は、app のセッションにその link も保持する。
     * @param pLink
     */
    public static void sessionFlowFromAppIndexing(final String pLink) {
        try {
            // A link that fails isValidVariableValue is not stored, but the from value below is
            // still set.
            if(DeviceInfoUtils.isValidVariableValue(pLink)) {
                SessionRegistry registry = UserCountStore.sessionRegistry;
                synchronized (registry) {
                    // The link always goes to the app session with an empty subtype, the same key
                    // used for the flow below.
                    SessionRegistry.Session session = registry.getSession(SENDER_TYPE_APP, "");
                    if (session == null) {
                        registry.createSession(SENDER_TYPE_APP, "");
                        session = registry.getSession(SENDER_TYPE_APP, "");
                    }
                    session.scheme = pLink;
                }
            }
            tracker.setSessionFlow(SENDER_TYPE_APP, "", FROM_TYPE_APP_INDEXING);
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionFlowFromAppIndexing(String scheme)", e);
        }
    }

    /**
     * 集計レポートの to カラムに任意の文字列を設定したい場合のメソッド。
     * @param pTo to に設定する文字列
     */
    public static void sessionFlowTo(final String pTo) {
        CustomLogAnalytics.sessionFlowTo(pTo, SENDER_TYPE_APP, "");
    }

    /**
     * 集計レポートの to カラムに任意の文字列を設定したい場合のメソッド。
     * 値として有効な文字列の場合のみ設定する。
     * @param pTo to に設定する文字列
     * @param pType SENDER_TYPE_APP /  SENDER_TYPE_PUSH / SENDER_TYPE_WIDGET / SENDER_TYPE_WEAR / SENDER_TYPE_BGTASK もしくは任意のもののいずれか
     * @param pSubType サブカテゴリによる分類
     */
    public static void sessionFlowTo(final String pTo, final String pType, final String pSubType) {
        try {
            String type = AnalyticsUtils.isNotEmpty(pType) ?
                    pType : SENDER_TYPE_APP;
            // A value that fails isValidVariableValue is dropped silently, and any earlier flowTo
            // stays.
            if (DeviceInfoUtils.isValidVariableValue(pTo)) {
                SessionRegistry registry = UserCountStore.sessionRegistry;
                SessionRegistry.Session session = registry.getSession(type, pSubType);
                if (session == null) {
                    registry.createSession(type, pSubType);
                    session = registry.getSession(type, pSubType);
                }
                session.toScreen = pTo;
            }
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.sessionFlowTo(String from, String type, String subtype)", e);
        }
    }

    /**
     * 任意のセッションを開始する。非同期でセッションを実行する。
     *
     * アクティビティーのライフサイクルにより自動でセッション処理がされない場合のみこのメソッドを使用。<br/>
     * セッションは必ず sessionInactive を実行して閉じること。<br/>
     * @param pContext Application の Context
     */
    public static void sessionActive(final Context pContext) {
        sessionActive(pContext, SENDER_TYPE_APP, "");
    }

    
    /**
     * Push から開いた場合のセッションを開始する。非同期でセッションを実行する。
     *
     * アクティビティーのライフサイクルにより自動でセッション処理がされない場合のみこのメソッドを使用。<br/>
     * セッションは必ず sessionInactivePush を実行して閉じること。<br/>
     *
     * @param pContext Application の Context
     */
    public static void sessionActivePush(final Context pContext) {
        // Push sessions use type app with push as the subtype, so they are tracked apart from the
        // plain app session with an empty subtype.
        sessionActive(pContext, SENDER_TYPE_APP, SENDER_TYPE_PUSH);
    }
    
    /**
     * 任意のセッションを終了する。非同期でセッションを実行する。
     *
     * アクティビティーのライフサイクルにより自動でセッション処理がされない場合のみ、このメソッドを使用。
     * 上記のsessionActiveメソッドの終了時に使用。
     *
     * @param pContext Application の Context
     */
    public static void sessionInactive(final Context pContext) {
        sessionInactive(pContext, SENDER_TYPE_APP, "");
    }
    
    /**
     * Push から開いた場合のセッションを終了する。非同期でセッションを実行する。
     *
     * 上記のsessionActivePushメソッドの終了時に使用。
     *
     * @param pContext Application の Context
     */
    public static void sessionInactivePush(final Context pContext) {
        // This must use the same type and subtype pair as sessionActivePush so that the same
        // session is closed.
        sessionInactive(pContext, SENDER_TYPE_APP, SENDER_TYPE_PUSH);
    }
    
    /**
     * SENDER_TYPE_APP でユーザー数を計測する。
     */
    public static void countUser() {
        countUser(SENDER_TYPE_APP, "");
    }

    /**
     * ウィジェットのユーザー数を計測する。
     *
     * @param pSubType サブカテゴリによる分類
     * @param pWidgetId widget id
     */
    public static void countWidgetUser(final String pSubType, final int pWidgetId) {
        try {
            // Unlike countUser, this runs on the caller's thread.
            tracker.countWidgetUser(pSubType, pWidgetId);
        } catch (Exception e) {
            AnalyticsUtils.logError("CustomLogAnalytics.countWidgetUser(String subtype, int widgetId)", e);
        }
    }
}
