/*
 * A timeline video player view that inflates its own layout and passes the video area, control
 * bar, play and scale toggles, progress stub, time labels and seek bar to the parent view's init.
 * The skip and back-skip button clicks are paired with the parent's latest player and move
 * playback by a fixed amount. Both subscriptions sit in one composite disposable, which is cleared
 * in release before the parent releases.
 */
package jp.co.weltalin.gyao.android.app.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import android.view.ViewStub

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.foundation.player.MainPlayerView
import jp.co.weltalin.gyao.foundation.player.Player

class TimelinePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MainPlayerView(context, attrs) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        // One forward tap calls skip(10000).
        private const val MILLISECONDS_AT_FORWARD = 10000
        // Negated where it is used, so one back tap calls skip(-10000).
        private const val MILLISECONDS_AT_REWIND = 10000
    }

    init {
        // Inflating must come before any findViewById call, or super.init would receive missing
        // child views.
        LayoutInflater.from(context).inflate(R.layout.timeline_player_view, this)
        super.init(
                findViewById<RelativeLayout>(R.id.videoView),
                findViewById<ConstraintLayout>(R.id.control),
                findViewById<ToggleButton>(R.id.playButton),
                findViewById<ToggleButton>(R.id.scaleToggle),
                findViewById<ViewStub>(R.id.centerProgressBar),
                findViewById<TextView>(R.id.elapsedTime),
                findViewById<TextView>(R.id.durationTime),
                findViewById<SeekBar>(R.id.seek)
        )

        // withLatestFrom pairs each click with the most recent Player from the parent's stream,
        // and the BiFunction keeps only the player, so clicks made before any player is emitted
        // are dropped.
        compositeDisposable.add(RxView.clicks(findViewById<ImageButton>(R.id.skipButton))
                .withLatestFrom(player,
                        BiFunction { _: Any, u: Player ->
                            u
                        }
                )
                .subscribe { it.skip(MILLISECONDS_AT_FORWARD) })

        compositeDisposable.add(RxView.clicks(findViewById<ImageButton>(R.id.backSkipButton))
                .withLatestFrom(player,
                        BiFunction { _: Any, u: Player ->
                            u
                        }
                )
                .subscribe { it.skip(-MILLISECONDS_AT_REWIND) })
    }


    /**
     * 拡大縮小ボタンの設定を行う
     *
     * @param isChecked チェックの状態
     */
    fun setScaleChecked(isChecked: Boolean) {
        val scaleButton: ToggleButton = findViewById(R.id.scaleToggle)
        // Setting isChecked in code does not call the click listener from setScaleChangeListener.
        scaleButton.isChecked = isChecked
    }

    /**
     * 拡大縮小ボタンのクリック時にチェック状態を通知するリスナーを設定する
     *
     * @param listener チェック状態を受け取るリスナー
     */
    fun setScaleChangeListener(listener: (Boolean) -> Unit) {
        // The toggle flips before the click listener runs, so the listener receives the new
        // checked state.
        scaleButton.setOnClickListener { _ ->
            listener(scaleButton.isChecked)
        }
    }

    override fun release() {
        // clear disposes the skip subscriptions but leaves the container reusable, unlike dispose.
        compositeDisposable.clear()
        super.release()
    }
}
