package jp.co.weltalin.yconnect.sso.api.slogin;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdToken;
import jp.co.weltalin.yconnect.sso.aidl.DeleteSharedIdTokenListener;

/**
 * Starts slogin through a loader and forwards the outcome to the registered callbacks once. The
 * callbacks are dropped after either result.
 */
public class SloginClient implements SloginCallbacks {

    public SloginCallbacks callbacks;
    public Context context;

    public void callSLogin(
            @NonNull FragmentActivity activity,
            @NonNull String idToken,
            @NonNull String snonce,
            @NonNull SSOLoginTypeDetail loginTypeDetail) {

        this.context = activity.getApplicationContext();
        YJLoginManager manager = YJLoginManager.getInstance();

        Bundle bundle = new Bundle();
        bundle.putString("idToken", idToken);
        bundle.putString("snonce", snonce);
        bundle.putString("loginType", "suggest");
        bundle.putString("redirectUri", manager.getCustomUriScheme());
        bundle.putString("clientId", manager.getClientId());
        bundle.putString("sdk", YJLoginManager.getVersion());
        bundle.putSerializable("loginTypeDetail", loginTypeDetail);

        // If there is no version in the id_token, it is set to default.
        try {
            // If parsing fails, slogin is reported as failed and the loader is not started.
            // failedSlogin(null) here also clears the callbacks.
            IdTokenObject idTokenObject = new IdTokenObject(idToken);
            bundle.putInt("version", idTokenObject.getIdTokenVersion());
        } catch (IdTokenException e) {
            failedSlogin(null);
            return;
        }

        SloginLoaderCallbacks loaderCallbacks = new SloginLoaderCallbacks(activity, this);
        // restartLoader replaces any existing loader with id 1, so this new bundle is used.
        LoaderManager.getInstance(activity).restartLoader(1, bundle, loaderCallbacks);

    }

    /**
     * If the Slogin was successful, a callback is thrown to the developer.
     */
    @Override
    public void succeedSlogin() {
        // callbacks is null when none was set or after an earlier result removed it.
        if (callbacks != null) {
            callbacks.succeedSlogin();
        }
        removeCallbacks();
    }

    /**
     * If the Slogin fails, a callback is thrown to the developer.
     * If the error code is less than 11000, the sso id token will be deleted.
     *
     * @param errorCode error code from callback.
     */
    @Override
    public void failedSlogin(String errorCode) {
        YConnectLogger.info("SloginClient", "Slogin failed. errorCode:" + errorCode);
        // parseInt throws NumberFormatException for a non-numeric code. Codes below 11000 delete
        // the shared ID token before notifying. Callers always receive null, never the code.
        if (errorCode != null && Integer.parseInt(errorCode) < 11000) {
            DeleteSharedIdToken deleteSharedIdToken = new DeleteSharedIdToken(context);
            deleteSharedIdToken.perform(new DeleteSharedIdTokenListener() {
                @Override
                public void onFinishedDeleteSharedIdToken() {
                    if (callbacks != null) {
                        callbacks.failedSlogin(null);
                        removeCallbacks();
                    }
                }
            });
        } else {
            if (callbacks != null) {
                callbacks.failedSlogin(null);
                removeCallbacks();
            }
        }
    }

    public void setCallbacks(@NonNull SloginCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void removeCallbacks() {
        this.callbacks = null;
    }

}
