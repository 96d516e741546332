/*
 * Connects SloginLoader to a LoaderManager. It rebuilds the loader's arguments from a Bundle and
 * maps the loader's string result onto succeedSlogin or failedSlogin of the given SloginCallbacks.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public class SloginLoaderCallbacks implements LoaderManager.LoaderCallbacks<String> {

    // context
    public Context context;

    // callbacks
    public SloginCallbacks callbacks;

    public SloginLoaderCallbacks(Context context, SloginCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Loader<String> onCreateLoader(int id, @Nullable Bundle args) {
            // The keys must match the ones written by SloginClient.callSLogin. A missing "version"
            // makes getInt return 0, which SloginUtil treats like any version other than 1.
            String idToken = args.getString("idToken");
            String snonce = args.getString("snonce");
            String loginType = args.getString("loginType");
            String redirectUri = args.getString("redirectUri");
            String clientId = args.getString("clientId");
            String sdk = args.getString("sdk");
            SSOLoginTypeDetail loginTypeDetail = (SSOLoginTypeDetail) args.get("loginTypeDetail");
            int version = args.getInt("version");
            return new SloginLoader(
                    context,
                    idToken,
                    snonce,
                    loginType,
                    redirectUri,
                    clientId,
                    sdk,
                    loginTypeDetail,
                    version);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<String> loader, String message) {
        // "success" has the same value as SloginLoader.SUCCESS, and the null check comes first
        // because failures may deliver null.
        if (message != null && message.equals("success")) {
            callbacks.succeedSlogin();
        } else {
            // The message is either null or an error code. SloginClient parses a code numerically:
            // for example "10500" makes it delete the shared ID token first, while "11000" or null
            // goes straight to the failure callback.
            callbacks.failedSlogin(message);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<String> loader) {
    }
}
