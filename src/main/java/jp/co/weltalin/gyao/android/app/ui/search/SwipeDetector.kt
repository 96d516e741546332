/*
 * Tracks where a touch goes down and where it is released, and on release sorts the movement into
 * one of four swipe directions. The direction is set only when the change along an axis passes a
 * fixed threshold in pixels. The listener only watches touches and passes every event on to the
 * view.
 */
package jp.co.weltalin.gyao.android.app.ui.search

import android.view.MotionEvent
import android.view.View

open class SwipeDetector:View.OnTouchListener {
    private val swipeThreshold = 100   // スワイプとみなす時の座標変化の閾値。小さいほど好感度が高い
    private var upX = 0f
    private var upY = 0f
    private var downX = 0f
    private var downY = 0f
    private var action = Action.None

    /**
     * スワイプの向きを表現する用の定数
     */
    enum class Action {
        LR,     // Left to Right（画面中を左から右になぞる）
        RL,     // Right to Left（画面中を右から左になぞる）
        TB,     // Top to bottom（画面中を上から下になぞる）
        BT,     // Bottom to Top（画面中を下から上になぞる）
        None    // ジェスチャーなし
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // 画面を押したとき（まだ離していないとき）

            MotionEvent.ACTION_DOWN -> {
                // 押した場所のX座標を取得
                downX = event.x

                // 押した場所のY座標を取得
                downY = event.y

            }
            // 画面を離したとき

            MotionEvent.ACTION_UP -> {
                // 離した場所のX座標を取得
                upX = event.x

                // 離した場所のY座標を取得
                upY = event.y

                // 押した場所と離した場所のX座標の変化量を取得
                val deltaX = downX - upX

                // 押した場所と離した場所のY座標の変化量を取得
                val deltaY = downY - upY

                // The horizontal axis is checked first, so a diagonal drag that passes the
                // threshold on both axes counts as LR or RL. For example, down at (300,300) and up
                // at (150,120) gives deltaX 150 and deltaY 180, which yields RL. If neither axis
                // passes 100, action keeps whatever value it had before.
                when {
                    Math.abs(deltaX) > swipeThreshold -> {
                        // The deltas are down minus up, so a positive deltaX means the finger
                        // moved left, which is why positive maps to RL.
                        action = if (deltaX > 0) Action.RL else Action.LR
                    }

                    Math.abs(deltaY) > swipeThreshold -> {
                        action = if (deltaY > 0) Action.BT else Action.TB
                    }
                }
            }
        }

        // Returning false leaves each event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
