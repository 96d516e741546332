/*
 * Declares the deferred deep link operations: fetching or registering a deep link either directly
 * against the API or through a browser redirect. Subclasses decide how each request is built and
 * sent.
 */
package jp.co.weltalin.approach.accessor;

import androidx.annotation.Nullable;

import jp.co.weltalin.approach.ApproachDeferredListener;

public abstract class BaseDeferredDataAccessor {

    public abstract void fetchDeferredDeepLink(String appIdentifier, Integer expire, @Nullable String token, ApproachDeferredListener approachDeferredListener);

    public abstract void fetchDeferredDeepLinkWithBrowser(String fallback, String appIdentifier, Integer expire);

    /**
     * The storeUrl overload lets the browser path carry a store destination; the three-argument
     * form leaves it out.
     */
    public abstract void fetchDeferredDeepLinkWithBrowser(String fallback, String appIdentifier, Integer expire, String storeUrl);

    public abstract void registerDeferredDeepLink(String deeplink, String appIdentifier);

    public abstract void registerDeferredDeepLinkWithBrowser(String deeplink, String appIdentifier, String storeURL);
}
