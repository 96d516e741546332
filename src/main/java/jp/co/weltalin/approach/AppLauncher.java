/*
 * Turns a matched deep-link entry into an action: either launching the target app with the
 * deep-link URI, or recording a deferred link and handing off to the entry's store URL.
 * executeDeepLink reads the option bits and calls execAppOpen first. It calls
 * execStoreDeferredOpen when the store bit is set and the app path was skipped or threw. Both
 * paths tag their log info with ap_to ("1" for app, "2" for store) and the entry identifier, and
 * ask the listener's onSuccess whether to go on. The token accessor sits in a static field, so
 * each new launcher replaces it for every instance.
 */
package jp.co.weltalin.approach;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.weltalin.approach.accessor.DlTokenDataAccessor;
import jp.co.weltalin.approach.data.DeeplinkMapData;
import jp.co.weltalin.approach.data.DirectionInfo;
import jp.co.weltalin.approach.data.ApproachLogInfo;
import jp.co.weltalin.approach.exception.ApproachAppOpenException;
import jp.co.weltalin.approach.exception.ApproachException;
import jp.co.weltalin.approach.exception.ApproachStoreOpenException;
import jp.co.weltalin.approach.util.IntentUtil;

public class AppLauncher {

    /**
     * Static and overwritten by every constructor call, so the most recently built launcher's
     * accessor is the one execAppOpen uses.
     */
    public static DlTokenDataAccessor dlTokenDataAccessor;
    public Context context;
    public DeferredService deferredService;


    public AppLauncher(@NonNull Context context, @NonNull DeferredService deferredService, @NonNull DlTokenDataAccessor dlTokenDataAccessor) {
        // Only the application context is kept; startAppActivity later launches from it.
        this.context = context.getApplicationContext();
        this.deferredService = deferredService;
        AppLauncher.dlTokenDataAccessor = dlTokenDataAccessor;
    }

    /**
     * Returns true or throws; the shown code has no path that returns false. With a token and
     * nonce, the launch happens later in the accessor callback, after this method has already
     * returned true.
     */
    public boolean execAppOpen(final Uri uri, final DeeplinkMapData data, String dlToken, String snonce, final ApproachListener listener) throws ApproachAppOpenException {
        // Throwing here is what lets executeDeepLink fall back to the store when the store bit is
        // also set.
        if (!IntentUtil.canOpenApp(context, uri)) {
            String logInfo = "Could not open app:" + (uri != null ? uri.toString() : "");
            throw new ApproachAppOpenException(logInfo);
        }

        // Double-brace initialisation creates an anonymous subclass filled with the app-open
        // marker and the entry identifier.
        final ApproachLogInfo logInfo = new ApproachLogInfo() {{
            put("ap_to", "1");
            put("ap_id", data.getIdentifier());
        }};

        // Used only by the branch without token and nonce; the callback branches build their own
        // DirectionInfo.
        final DirectionInfo directionInfo = new DirectionInfo(data, uri, uri.toString());

        // check yconnect token
        if (dlToken != null && snonce != null) {
            // Token exchange runs only when both dlToken and snonce are non-null; if either is
            // missing, the app opens directly with the untouched URI.
            dlTokenDataAccessor.getDlToken(dlToken, snonce, data.getClientId(), new ApproachYconnectListener() {
                @Override
                public void onSuccess(String dlToken, String snonce) {
                    Uri resultUri = uri;
                    if (dlToken != null && snonce != null) {
                        resultUri = uri.buildUpon().appendQueryParameter("dltoken", dlToken)
                                .appendQueryParameter("snonce", snonce)
                                .build();
                    }
                    DirectionInfo dirInfo = new DirectionInfo(data, resultUri, resultUri.toString());
                    // The listener can veto: a false result skips the activity launch.
                    boolean result = listener.onSuccess(dirInfo, logInfo);
                    if (!result) {
                        return;
                    }
                    IntentUtil.startAppActivity(resultUri, context);
                }

                @Override
                public void onError(Exception e) {
                    // On token failure the original URI, without token parameters, still goes
                    // through onSuccess and is launched if the listener agrees.
                    DirectionInfo dirInfo = new DirectionInfo(data, uri, uri.toString());
                    boolean result = listener.onSuccess(dirInfo, logInfo);
                    if (!result) {
                        return;
                    }
                    IntentUtil.startAppActivity(uri, context);
                }
            });
        } else {
            boolean result = listener.onSuccess(directionInfo, logInfo);
            if (!result) {
                return true;
            }
            IntentUtil.startAppActivity(uri, context);
        }
        return true;
    }

    public boolean execStoreDeferredOpen(@NonNull DeeplinkMapData data, @NonNull Uri uri, @NonNull final ApproachListener listener) throws ApproachStoreOpenException {
        // Precondition: the entry must carry a store URL, otherwise the store path throws and the
        // caller receives the exception.
        String storeUrl = data.getStoreUrl();

        if (storeUrl == null) {
            ApproachLogger.e("AppLuncher", "store_url is null.");

            throw new ApproachStoreOpenException();
        }

        ApproachLogger.d("AppLuncher", "Store Url: " + storeUrl);
        final String identifier = data.getIdentifier();

        final ApproachLogInfo logInfo = new ApproachLogInfo() {{
            put("ap_to", "2");
            put("ap_id", identifier);
        }};
        // Registration happens before the listener is consulted, so it runs even when the listener
        // returns false; only the browser registration depends on the listener's answer.
        this.deferredService.register(uri.toString(), identifier);

        // Unlike the app path, the third DirectionInfo argument is the store URL rather than the
        // deep-link URI string.
        DirectionInfo directionInfo = new DirectionInfo(data, uri, data.getStoreUrl());
        boolean result = listener.onSuccess(directionInfo, logInfo);
        if (result) {
            this.deferredService.registerWithBrowser(uri.toString(), identifier, storeUrl);
        }

        return true;
    }


    public void executeDeepLink(@NonNull Uri uri, @NonNull DeeplinkMapData data, @NonNull Integer opt, @Nullable String dlToken, @Nullable String snonce, @NonNull ApproachListener listener) throws ApproachStoreOpenException {

        // The deferred bit implies the store bit, e.g. opt 0x04 becomes 0x06, so currentBit is
        // 0x02 and control goes straight to the store path.
        if ((opt & Approach.OPT_STORE_DEFERRED_OPEN) == Approach.OPT_STORE_DEFERRED_OPEN) {
            ApproachLogger.d("AppLuncher", "waring OPT_STORE_DEFERRED_OPEN. use OPT_STORE_OPEN instead");
            opt |= Approach.OPT_STORE_OPEN;
        }

        // Masks opt down to the app and store bits; any other bits are ignored from here on.
        int currentBit = opt & (Approach.OPT_APP_OPEN | Approach.OPT_STORE_OPEN);

        if ((currentBit & Approach.OPT_APP_OPEN) == Approach.OPT_APP_OPEN) {
            try {
                // Because execAppOpen returns true whenever it does not throw, a successful check
                // always ends the method here.
                if (this.execAppOpen(uri, data, dlToken, snonce, listener)) {
                    return;
                }
            } catch (Exception ex) {
                ApproachLogger.i("AppLuncher", "Failed to open app!");
                // With only the app bit set, the failure goes to the listener; with both bits set,
                // control falls through to the store attempt.
                if ((currentBit & Approach.OPT_STORE_OPEN) != Approach.OPT_STORE_OPEN) {
                    listener.onError(new ApproachException(ex));

                    return;
                }
            }
        }

        if ((currentBit & Approach.OPT_STORE_OPEN) == Approach.OPT_STORE_OPEN) {
            // Any ApproachStoreOpenException from here propagates to the caller instead of going
            // to the listener.
            this.execStoreDeferredOpen(data, uri, listener);

            return;
        }
    }
}
