/*
 * Callback for a tap on the ad detail button, given the ad player view and the ad's id.
 */
package jp.co.weltalin.gyao.foundation.provider;

import android.view.View;

import java.util.EventListener;

/**
 * 広告詳細ボタンタップイベントを受け取るリスナーのインターフェース
 */
public interface OnClickAdDetailButtonListener extends EventListener {
    void onClick(View adPlayerView, String adId);
}
