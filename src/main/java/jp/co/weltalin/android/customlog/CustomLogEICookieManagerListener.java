package jp.co.weltalin.android.customlog;

/**
 * Progress of CustomLogEICookieManager's EI-cookie generation (a no-page-view request).
 */
public interface CustomLogEICookieManagerListener {

    void onGenerateStart();

    void onGenerateSuccess();

    void onGenerateFail(CustomLogEICookieManagerErrorInfo errorInfo);
}
