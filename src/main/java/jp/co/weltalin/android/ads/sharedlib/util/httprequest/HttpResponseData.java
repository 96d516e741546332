/*
 * A mutable holder for one HTTP response: status code, status message, headers as a name-to-value
 * map, and body text, all filled through setters. Nothing is validated. The header map is stored
 * and returned by reference, so changes the caller makes to it show through.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import java.util.Map;

/**
 * Httpのレスポンス情報。statusCode is -1 until set; the other fields are null until set.
 */
public class HttpResponseData {

    private int statusCode = -1;
    private String message;
    private Map<String, String> responseHeader;
    private String responseBody;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(Map<String, String> responseHeader) {
        this.responseHeader = responseHeader;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
