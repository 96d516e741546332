/*
 * Callback invoked with the Throwable when building a PlayerController fails.
 */
package jp.co.weltalin.gyao.foundation.provider;

import java.util.EventListener;

/**
 * PlayerController作成の失敗をコールバックで扱うクラス
 * このクラスのインスタンスをPlayerProvider#createPlayerControllerに渡す
 */
public interface OnCreateFailureListener extends EventListener {
    void onFailure(Throwable t);
}
