/*
 * Checked exception for failed push requests that may carry the server's PushResponse alongside a
 * message or cause.
 */
package jp.co.weltalin.pushpf.util;

public class PushException extends Exception {

    /**
     * Null whenever a constructor without a PushResponse argument was used, so check it before
     * reading status or body.
     */
    public final PushResponse response;

    public PushException() {
        response = null;
    }

    public PushException(PushResponse response) {
        this.response = response;
    }

    public PushException(String detailMessage, PushResponse response) {
        super(detailMessage);
        this.response = response;
    }

    public PushException(String detailMessage) {
        super(detailMessage);
        response = null;
    }

    public PushException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        response = null;
    }

    public PushException(Throwable throwable) {
        super(throwable);
        response = null;
    }
}
