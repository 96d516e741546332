/*
 * Worker-thread callback for an expired access token, returning a boolean.
 */
package jp.co.weltalin.gyao.android.network;

import androidx.annotation.WorkerThread;

public interface OnAuthenticationErrorListener {
    @WorkerThread
    boolean onAccessTokenExpired();
}
