package jp.co.weltalin.pushpf.util;

/**
 * Callback that's called after server request.
 */
public interface PushListener {

    /**
     * @param exception an exception when server request is failure.
     */
    void onResponse(PushException exception);

}
