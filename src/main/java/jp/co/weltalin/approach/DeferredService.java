package jp.co.weltalin.approach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.approach.accessor.DeferredDataAccessor;

/**
 * This class provides method to support deferred deep linking.
 */
public class DeferredService {

    public static DeferredService instance = new DeferredService();
    public static Object lock = new Object();

    public Context context;
    public DeferredDataAccessor dataAccessor;
    public ApproachBrowserDeferredListener browserListener;

    public DeferredService() {
        context = null;
        dataAccessor = null;
        browserListener = null;
    }

    public static DeferredService getInstance(@NonNull Context context,
                                              @NonNull DeferredDataAccessor dataAccessor) {
        synchronized (lock) {
            if (DeferredService.instance.context == null) {
                DeferredService.instance.context = context.getApplicationContext();
                DeferredService.instance.dataAccessor = dataAccessor;
            }
            return DeferredService.instance;
        }
    }

    /**
     * You can use fetch() method to get deferred deep link Uri if exists.
     *
     * @param packageName The package name of app.
     * @param expire (Optional) Deep Link expiration time (UNIX-time).
     * @param listener (Optional) Will be called on completion. If not set, or passed {@code null},
     *        listener does nothing.
     */
    public void fetch(@Nullable String packageName, @Nullable Integer expire,
                      @Nullable final ApproachDeferredListener listener) {
        synchronized (lock) {

            final ApproachDeferredListener listenerOrNoOp = listener == null
                    ? new ApproachDeferredListener() {
                        @Override
                        public boolean onSuccess(@NonNull Uri deeplinkUri) {
                            return true;
                        }

                        @Override
                        public void onNoMatch() {
                            // Do nothing
                        }

                        @Override
                        public void onError(Exception e) {
                            // Do nothing
                        }
                    } : listener;

            dataAccessor.fetchDeferredDeepLink(context.getPackageName(), expire, packageName, listenerOrNoOp);
        }
    }

    /**
     * You can use fetchWithBrowser() method to get deferred deep link Uri if exists,
     * using the browser.
     *
     * @param fallbackUri The destination URL when the user has no app.
     * @param expire Deep Link expiration time (UNIX-time).
     * @param packageName The package name of app.
     */
    public void fetchWithBrowser(@NonNull String fallbackUri, @NonNull Integer expire,
                                 @NonNull String packageName) {
        synchronized (lock) {
            dataAccessor.fetchDeferredDeepLinkWithBrowser(fallbackUri, context.getPackageName(), expire, packageName);
        }
    }

    /**
     * You can use fetchWithBrowser() method to get deferred deep link Uri if exists.
     * Stores the listener and starts {@link DeferredActivity}.
     *
     * @param fallbackUri The destination URL when the user has no app.
     * @param expire Deep Link expiration time (UNIX-time).
     * @param packageName The package name of app.
     * @param listener Called when get deferred deep link.
     */
    public void fetchWithBrowser(@NonNull String fallbackUri, @Nullable Integer expire,
                                 @NonNull String packageName, @NonNull ApproachBrowserDeferredListener listener) {
        synchronized (lock) {
            Intent intent = new Intent(context, DeferredActivity.class);
            browserListener = listener;
            intent.putExtra("fallbackUrl", fallbackUri);
            intent.putExtra("expire", expire);
            intent.putExtra("packageName", packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public ApproachBrowserDeferredListener getListener() {
        return browserListener;
    }

    public void clearListener() {
        browserListener = null;
    }

    /**
     * This method will register a deferred deep link with the specified deep link Uri and identifier.
     *
     * @param deeplinkUrlStr The target of the deep link
     * @param appIdentifier The identifier string.
     */
    public void register(@NonNull String deeplinkUrlStr, @Nullable String appIdentifier) {
        dataAccessor.registerDeferredDeepLink(deeplinkUrlStr, appIdentifier);
    }

    /**
     * This method will register a deferred deep link with fallback to store page.
     *
     * @param deeplinkUrlStr The target of the deep link
     * @param appIdentifier The identifier string.
     * @param storeUriStr The URL of fallback.
     */
    public void registerWithBrowser(@NonNull String deeplinkUrlStr, @NonNull String appIdentifier, @NonNull String storeUriStr) {
        synchronized (lock) {
            dataAccessor.registerDeferredDeepLinkWithBrowser(
                    deeplinkUrlStr, appIdentifier, storeUriStr);
        }
    }
}
