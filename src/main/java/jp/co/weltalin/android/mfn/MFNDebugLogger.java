/*
 * Interface through which the SDK hands each log line, its optional throwable and its level to an
 * app-supplied sink.
 */
package jp.co.weltalin.android.mfn;

/**
 * SDKの動作ログのインターフェースです。 <br />
 * このクラスをimplementsして、MFN.setDebugLog()で指定することで、動作ログを取得できます。<br />
 */
public interface MFNDebugLogger {

    enum LogLevel {
        Critical,
        Warn,
        Info,
    }

    /** ログの出力を実装してください。 */
    void debugLogOutput(String logMessage, Throwable exp, LogLevel mfnLogLevel);
}
