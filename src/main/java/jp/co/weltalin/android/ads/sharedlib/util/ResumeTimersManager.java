package jp.co.weltalin.android.ads.sharedlib.util;

import android.webkit.WebView;

/**
 * WebView.ResumeTimers() の呼び出し可否を管理するユーティリティクラス
 */
public final class ResumeTimersManager {

    /**
     * WebView.resumeTimers() を呼び出すかどうかのフラグ
     */
    public static boolean sNeedWebViewResumeTimers;

    /**
     * 必要な場合に WebView.resumeTimers() を呼び出します
     *
     * @param webview WebView.resumeTimers() を呼び出すWebView
     */
    public synchronized static void callWebViewResumeTimers(WebView webview) {
        // The flag starts false, so nothing is resumed until set. resumeTimers applies to every
        // WebView in the process, not only the one passed.
        if (sNeedWebViewResumeTimers) {
            webview.resumeTimers();
        }
    }

    /**
     * WebView.ResumeTimers() を呼び出す必要があるか
     *
     * @return WebView.ResumeTimers() を呼び出す必要があるか
     */
    public synchronized static boolean getNeedWebViewResumeTimers() {
        return sNeedWebViewResumeTimers;
    }

    /**
     * WebView.ResumeTimers() を呼び出す必要があるかを設定します
     *
     * @param needWebViewResumeTimers WebView.ResumeTimers() を呼び出す必要があるか
     */
    public synchronized static void setNeedWebViewResumeTimers(boolean needWebViewResumeTimers) {
        sNeedWebViewResumeTimers = needWebViewResumeTimers;
    }
}
