/*
 * An immutable pair of an ad SDK error code and message. toString renders both, so code 1 with
 * message "x" gives YJAdSdkErrorInfo(code=1, message=x).
 */
package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * 広告SDKのエラー情報（エラーコードとメッセージ）
 */
public class YJAdSdkErrorInfo {

    private final int code;
    private final String message;

    public YJAdSdkErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "YJAdSdkErrorInfo(code=" + code + ", message=" + message + ")";
    }
}
