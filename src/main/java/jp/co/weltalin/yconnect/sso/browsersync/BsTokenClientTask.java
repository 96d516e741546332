/*
 * Fetches a browser-sync token in the background with BsTokenClient, turning a
 * BsTokenClientException into a logged warning and a null result. On the UI thread, onPostExecute
 * then calls the listener's success method with a non-empty token or its failure method otherwise.
 * It then clears the listener and context references.
 */
package jp.co.weltalin.yconnect.sso.browsersync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * ブラウザ連携ユーザ識別用ブラウザ情報取得のタスククラス
 */
class BsTokenClientTask extends AsyncTask<Integer, Void, String> {

    private static final String TAG = "BsTokenClientTask";

    private BsTokenClientListener bsTokenClientListener;

    @SuppressLint("StaticFieldLeak")
    private Context context;

    private String nonce;

    BsTokenClientTask(@NonNull Context context,
                      @NonNull String nonce,
                      @NonNull BsTokenClientListener bsTokenClientListener) {
        this.bsTokenClientListener = bsTokenClientListener;
        // Keeps the application context rather than the caller's, so the running task does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        this.nonce = nonce;
    }

    @Override
    protected String doInBackground(Integer... v) {
        String bsToken = null;
        try {
            BsTokenClient bsTokenClient = new BsTokenClient(context, nonce);
            bsTokenClient.requestToken();
            bsToken = bsTokenClient.getBsToken();
        } catch (BsTokenClientException e) {
            YConnectLogger.warn(TAG, "Failed to get BsToken. Error Message is \"" + e.getMessage() + "\"");
        }
        return bsToken;
    }

    @Override
    protected void onPostExecute(String bsToken) {

        // isEmpty treats both null, returned when the request throws, and an empty string as
        // failure.
        if (TextUtils.isEmpty(bsToken)) {
            bsTokenClientListener.onRequestBsTokenFailure();
        } else {
            bsTokenClientListener.onRequestBsTokenSuccess(bsToken);
        }

        // リスナーとcontextへの参照を解放する
        bsTokenClientListener = null;
        context = null;
    }
}
