package jp.co.weltalin.yconnect.sso.aidl;

/**
 * Called when {@link DeleteSharedIdToken} has finished, whatever the outcome.
 */
public interface DeleteSharedIdTokenListener {
    void onFinishedDeleteSharedIdToken();
}
