/*
 * Callback invoked with the Exception when the player reports an error.
 */
package jp.co.weltalin.gyao.foundation.provider;

import java.util.EventListener;

/**
 * プレイヤーのエラーをリスナーで扱うクラス
 * このクラスのインスタンスをPlayerProvider#setOnErrorListenerに渡す
 */
public interface OnErrorListener extends EventListener {
    void onError(Exception e);
}
