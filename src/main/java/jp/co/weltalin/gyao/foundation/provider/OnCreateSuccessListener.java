/*
 * Callback that receives the newly built PlayerController once creation succeeds, as the success
 * half of a creation request.
 */
package jp.co.weltalin.gyao.foundation.provider;

import java.util.EventListener;

import jp.co.weltalin.gyao.foundation.player.PlayerController;

/**
 * PlayerController作成の成功をコールバックで扱うクラス
 * このクラスのインスタンスをPlayerProvider#createPlayerControllerに渡す
 */
public interface OnCreateSuccessListener extends EventListener {
    void onSuccess(PlayerController playerController);
}
