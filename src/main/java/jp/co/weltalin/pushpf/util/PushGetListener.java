/*
 * Callback taking a result or PushException; the async task passes null for the other.
 */
package jp.co.weltalin.pushpf.util;

public interface PushGetListener<T> {

    void onResponse(T response, PushException exception);

}
