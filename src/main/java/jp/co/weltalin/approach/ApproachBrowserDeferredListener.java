package jp.co.weltalin.approach;

/**
 * Told when the browser-based deferred deep link was left before it completed.
 */
public interface ApproachBrowserDeferredListener {

    void onCancel();
}
