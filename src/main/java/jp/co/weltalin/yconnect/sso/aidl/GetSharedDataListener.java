package jp.co.weltalin.yconnect.sso.aidl;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.sdk.SharedData;

/**
 * Result of {@link GetSharedData}; null when nothing could be obtained.
 */
public interface GetSharedDataListener {
    void onFinishedGetSharedData(@Nullable SharedData sharedData);
}
