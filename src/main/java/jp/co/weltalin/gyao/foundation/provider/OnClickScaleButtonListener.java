/*
 * Callback for a tap on a player's scale button, given the player view that was tapped.
 */
package jp.co.weltalin.gyao.foundation.provider;

import android.view.View;

import java.util.EventListener;

/**
 * スケールボタンタップイベント受け取るリスナーのインターフェース
 */
public interface OnClickScaleButtonListener extends EventListener {
    void onClick(View playerView);
}
