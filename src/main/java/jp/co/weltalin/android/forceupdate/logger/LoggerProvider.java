package jp.co.weltalin.android.forceupdate.logger;

/**
 * ログ出力処理を提供するクラス。
 * アプリで使用するロガーを設定する。
 */
public class LoggerProvider {
    /**
     * Starts as DummyLogger, so nothing is logged until setLogger is called. The field is static
     * and public, so one assignment changes the logger for every caller.
     */
    public static Logger logger = new DummyLogger();

    /**
     * ログ出力処理を返す
     *
     * @return 設定されているロガー
     */
    public static Logger provide() {
        return logger;
    }

    /**
     * アプリ独自のLoggerを設定する
     *
     * @param logger 使用するロガー
     */
    public static void setLogger(Logger logger) {
        // Replaces the logger process-wide. Later provide() calls return whatever was passed here.
        LoggerProvider.logger = logger;
    }
}
