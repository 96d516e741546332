package jp.co.weltalin.approach;

import android.net.Uri;

/**
 * Result of Approach.execDeferredDeepLinking.
 */
public interface ApproachDeferredListener {

    /**
     * @return false to keep the SDK from opening the deep link itself
     */
    boolean onSuccess(Uri deeplinkUri);

    void onNoMatch();

    void onError(Exception exception);
}
