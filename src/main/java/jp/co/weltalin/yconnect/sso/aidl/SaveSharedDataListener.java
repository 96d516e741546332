package jp.co.weltalin.yconnect.sso.aidl;

/**
 * Called when {@link SaveSharedData} has finished, whatever the outcome.
 */
public interface SaveSharedDataListener {
    void onFinishedSavedSharedData();
}
