package jp.co.weltalin.android.forceupdate;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;

/**
 * The implementation in ForceUpdate.fetch only calls postValue, so it also works when invoked off
 * the main thread.
 */
public interface ForceUpdateListener {

    /**
     * チェッカーの処理が正常終了した
     *
     * @param updateInfo モデルクラス
     */
    @MainThread
    void onSuccess(@NonNull UpdateInfo updateInfo);

    /**
     * チェッカーの処理で何らかの例外が発生した
     *
     * @param e exception from get update info failed
     */
    @MainThread
    void onFailure(@NonNull ForceUpdateException e);
}
