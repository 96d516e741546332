/*
 * Holds one failure outcome as a negative error code, a message and an HTTP status, exposed both
 * through public fields and through getters and setters. The constants give the codes -1 through
 * -9, and no code here decides which code a failure gets.
 */
package jp.co.weltalin.customlogpv;

public class YJPvErrorInfo {
    /**
     * All codes are negative and distinct, so a caller can tell them apart by value alone.
     */
    public static final int UNSUPPORTED_ENCODING_ERROR = -1;
    public static final int UII_REQUEST_ERROR = -2;
    public static final int HTTP_ERROR = -3;
    public static final int RESPONSE_JSON_PARSE_ERROR = -4;
    public static final int AD_STATUS_ERROR = -5;
    public static final int AD_JSON_PARSE_ERROR = -6;
    public static final int CSC_URL_NOT_EXIST_ERROR = -7;
    public static final int CSC_REQUEST_ERROR = -8;
    public static final int UII_ERROR = -9;

    public int errorCode;
    /**
     * The default applies only if no constructor sets the field, but both constructors overwrite
     * it, even with null.
     */
    public String errorMessage = "no message";
    /**
     * Stays -1 unless the three-argument constructor or setHttpStatusCode sets it, so -1 marks a
     * failure that recorded no status.
     */
    public int httpStatusCode = -1;

    public YJPvErrorInfo(int errorCode, String errorMessage)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public YJPvErrorInfo(int errorCode, String errorMessage, int httpStatusCode)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * エラーコードの取得.
     * @return エラーコード
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * エラーメッセージの取得.
     * @return エラーメッセージ
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * エラーコードの設定.
     * @param errorCode エラーコード
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * エラーメッセージの設定.
     * @param errorMessage エラーメッセージ
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * httpステータスコード取得.
     * @return httpステータスコード
     */
    public int getHttpStatusCode(){
        return this.httpStatusCode;
    }

    /**
     * httpステータスコード設定.
     * @param httpStatusCode httpステータスコード
     */
    public void setHttpStatusCode(int httpStatusCode){
        this.httpStatusCode = httpStatusCode;
    }
}
