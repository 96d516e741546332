/*
 * Connects a LoaderManager to GetTokenLoader: onCreateLoader builds the loader from the code,
 * nonce, clientId and redirectUri in the Bundle given to the LoaderManager, and onLoadFinished
 * passes the loader's Boolean outcome to the GetTokenAPICallbacks supplied at construction.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * GetTokenLoaderCallbacks creates GetTokenLoader and calls onGetTokenLoaderFinished(Boolean result) in GetTokenAPICallbacks.
 *
 */
public class GetTokenLoaderCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
    private GetTokenAPICallbacks apiCallbacks;
    private Context context;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param apiCallbacks GetTokenAPICallbacks
     */
    public GetTokenLoaderCallbacks(Context context, GetTokenAPICallbacks apiCallbacks) {
        this.context = context;
        this.apiCallbacks = apiCallbacks;
    }

    @Override
    public Loader<Boolean> onCreateLoader(int i, Bundle bundle) {
        // The bundle must be non-null, and a missing key gives null for that argument to
        // GetTokenLoader.
        String code = bundle.getString("code");
        String nonce = bundle.getString("nonce");
        String clientId = bundle.getString("clientId");
        String redirectUri = bundle.getString("redirectUri");
        return new GetTokenLoader(context, code, nonce, clientId, redirectUri);
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean result) {
        // The result is true only after tokens were exchanged, the ID token checked and all saved;
        // any caught failure gives false.
        apiCallbacks.onGetTokenLoaderFinished(result);
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }
}
