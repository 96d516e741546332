/*
 * Connects VerifyAndGetTokenAsyncTask to a LoaderManager. It builds the loader from a Bundle's
 * nonce, code and id_token entries and forwards the loader's result to a
 * VerifyAndGetTokenCallbacks.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;

public class VerifyAndGetTokenAsyncTaskCallbacks implements LoaderManager.LoaderCallbacks<BearerToken> {

    // context
    public Context context;

    // callbacks
    public VerifyAndGetTokenCallbacks callbacks;

    public VerifyAndGetTokenAsyncTaskCallbacks(
            Context context,
            VerifyAndGetTokenCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Loader<BearerToken> onCreateLoader(int id, @Nullable Bundle args) {
        // The keys "nonce", "code" and "id_token" must be present. The constructor takes idToken
        // before authCode, unlike the order the values are read here.
        String nonce = args.getString("nonce");
        String authCode = args.getString("code");
        String idToken = args.getString("id_token");
        return new VerifyAndGetTokenAsyncTask(context, nonce, idToken, authCode);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<BearerToken> loader, BearerToken bearerToken) {
        // The token is forwarded unchanged, so a null result from a failed verification or token
        // request reaches the callbacks as null.
        callbacks.onVerifyAndGetTokenFinished(bearerToken);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<BearerToken> loader) {
    }
}
