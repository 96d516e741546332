/*
 * Callback invoked with the player's new Player.Status each time its state changes.
 */
package jp.co.weltalin.gyao.foundation.provider;

import java.util.EventListener;

import jp.co.weltalin.gyao.foundation.player.Player;

/**
 * プレイヤーのステータス変更をリスナーで扱うクラス
 * このクラスのインスタンスをPlayerProvider#setOnStateChangeListenerに渡す
 */
public interface OnStateChangeListener extends EventListener {
    void onStateChange(Player.Status status);
}
