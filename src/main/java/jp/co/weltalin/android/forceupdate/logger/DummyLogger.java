/*
 * Default no-op Logger: each of the four methods ignores its arguments, so logging produces no
 * output until another logger is set.
 */
package jp.co.weltalin.android.forceupdate.logger;

/**
 * ログを出力しない{@link jp.co.weltalin.android.forceupdate.logger.Logger}実装。
 * 全てのメソッドは何もしない。
 */
public class DummyLogger implements Logger {
    @Override
    public void d(String message) { }

    @Override
    public void e(String message) { }

    @Override
    public void d(String message, Exception e) { }

    @Override
    public void e(String message, Exception e) { }
}
