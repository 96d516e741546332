package jp.co.weltalin.android.forceupdate.logger;

/**
 * jp.co.weltalin.android.forceupdate.logger.LoggerProvider#provide()
 * からログ出力処理を提供するロガーのインターフェース。
 * アプリ側の実装に合わせてロガーを実装する。
 */
public interface Logger {

    /**
     * Debugレベルのログを出力する。
     * @param message ログに出力させる文字列
     */
    void d(String message);

    /**
     * Errorレベルのログを出力する。
     * @param message ログに出力させる文字列
     */
    void e(String message);

    /**
     * Debugレベルのログを出力する。
     * @param message ログに出力させる文字列
     * @param e ログを出力させる例外
     */
    void d(String message, Exception e);

    /**
     * Errorレベルのログを出力する。
     * @param message ログに出力させる文字列
     * @param e ログを出力させる例外
     */
    void e(String message, Exception e);
}
