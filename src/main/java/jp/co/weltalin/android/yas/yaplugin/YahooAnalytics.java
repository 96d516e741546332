/*
 * Gives app components their Logger instances through one process-wide object. getInstance creates
 * the singleton and the static LoggerRegistry on the first call only; newLogger delegates to that
 * registry. setConsoleLogLevel adjusts the shared ErrorLogger level. Both methods catch every
 * Throwable and report it through ErrorLogger instead of throwing.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.ErrorLogger;
import unnamed.LoggerRegistry;

/**
 * アプリ部品向けのLoggerを発行するためのクラス。<p>
 * {@link YahooAnalytics}のgetInstance(Application)で、Singletonのインスタンスを取得します。<br>
 * さらに、 {@link #newLogger(String)}でそのアプリ部品向けの{@link Logger}を発行します。
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression", "unused"})
public class YahooAnalytics {
    /** 重要なログのみを出します */
    public final static int LOG_LEVEL_CRITICAL = 1;
    /** 警告やエラーに関する情報も出します */
    public final static int LOG_LEVEL_WARNING = 2;
    /** 開発者向けの情報も出します */
    public final static int LOG_LEVEL_INFO = 3;
    /** デバッグ用途ですべてのログを出します */
    public final static int LOG_LEVEL_DEBUG = 4;

    // Public and static, and the class has an implicit public constructor, so an instance can
    // exist without suite being set.
    public static YahooAnalytics instance = null;
    // Assigned only inside getInstance; until then newLogger and setConsoleLogLevel fail and
    // report through ErrorLogger.
    public static LoggerRegistry suite;

    /**
     * このクラスのインスタンスを取得します
     *
     * @param application {@link Application}
     * @return {@link YahooAnalytics}のインスタンス
     */
    synchronized public static YahooAnalytics getInstance(@NonNull Application application) {
        // Synchronized so concurrent first calls create only one registry; later calls ignore
        // their application argument.
        if (instance == null) {
            instance = new YahooAnalytics();
            suite = new LoggerRegistry(application);
        }
        return instance;
    }

    /**
     * 識別子を指定してタグログの送信のための{@link Logger}を発行します
     *
     * @param loggerId 識別子
     */
    @Nullable
    public Logger newLogger(@NonNull String loggerId) {
        try {
            // A null suite raises here and the method returns null, so callers must handle a null
            // Logger.
            Logger logger = suite.newLogger(loggerId);
            return logger;
        } catch (Throwable e) {
            ErrorLogger.logError("予期せぬシステムエラーによりLoggerが取得できませんでした。");
            ErrorLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * ログの出力レベル({@link #LOG_LEVEL_CRITICAL}から{@link #LOG_LEVEL_DEBUG})をセットします．
     * 範囲外の値は無視されます．
     *
     * @param logLevel ログのレベル
     */
    public void setConsoleLogLevel(int logLevel) {
        try {
            // Makes the call fail with a warning before getInstance has run, even though the level
            // itself lives in ErrorLogger.
            Objects.requireNonNull(suite);
            synchronized (ErrorLogger.class) {
                // Accepts only 1 through 4; for example 0 or 5 leaves the current level unchanged
                // without any message.
                if (LOG_LEVEL_CRITICAL <= logLevel && logLevel <= LOG_LEVEL_DEBUG) {
                    ErrorLogger.logLevel = logLevel;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logWarning("コンソールログレベルのセットに失敗しました。");
            ErrorLogger.logThrowable(e);
        }
    }
}
