/*
 * Holds one HTTP reply: the status code, the connection's raw header map and the body bytes, all
 * filled in by HttpRequest through the setters.
 */
package jp.co.weltalin.approach.request;

import java.util.Map;

/**
 * @class: HttpResponse
 * レスポンスを保持するためのクラス
 */
public class HttpResponse {

    public int status;
    public Map headers;
    public byte[] body;

    //Getter
    public byte[] getBody() {
        return body;
    }

    /**
     * Decodes the body with the platform's default charset, which is UTF-8 on Android.
     */
    public String getBodyString() {
        return new String(body);
    }

    public int getStatus() {
        return status;
    }

    public Map getmHeaders() {
        return headers;
    }

    //Setter
    public void setBody(byte[] body) {
        this.body = body;
    }
    public void setHeaders(Map headers) {
        this.headers = headers;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
