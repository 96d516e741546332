package jp.co.weltalin.android.voice.ui.internal.view;

/**
 * アニメーション終了通知を受信するリスナー
 */
public interface OnAnimationEndListener {
    /**
     * アニメーション終了通知
     * */
    void onAnimationEnd();
}
