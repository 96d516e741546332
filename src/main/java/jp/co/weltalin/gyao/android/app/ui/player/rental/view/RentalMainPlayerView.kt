/*
 * A rental playback view built on MainPlayerView. `init` hands the inflated video, control and
 * seek widgets to the base class. It then wires the forward and rewind buttons to skip the current
 * player, and relays the control overlay's visibility through a BehaviorSubject. All of these
 * subscriptions live in `controlDisposables` and are cleared in `release` before the base class
 * releases.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.databinding.ViewRentalMainPlayerBinding
import jp.co.weltalin.gyao.foundation.player.MainPlayerView

class RentalMainPlayerView(
    context: Context,
    attributeSet: AttributeSet?
) : MainPlayerView(
    context,
    attributeSet
) {

    private val binding: ViewRentalMainPlayerBinding =
        ViewRentalMainPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts as true, so a subscriber sees the controls as shown before the playback control emits
     * anything.
     */
    internal val controlVisibility = BehaviorSubject.createDefault(true)
    private val controlDisposables = CompositeDisposable()

    /**
     * `withLatestFrom` drops button clicks made before `player` first emits. Each later click
     * skips the most recently emitted player by plus or minus SEEK_MILLISECONDS.
     */
    init {
        binding.apply {
            init(
                videoView,
                controlView,
                playPauseButton,
                controlBar.scaleButton,
                progressBar,
                controlBar.currentTimeView,
                controlBar.durationView,
                controlBar.seekBar
            )
        }

        // 早送り
        controlDisposables += binding.forwardButton.clicks()
            .withLatestFrom(player) { _, player -> player }
            .subscribe { it.skip(SEEK_MILLISECONDS) }

        // 巻き戻し
        controlDisposables += binding.rewindButton.clicks()
            .withLatestFrom(player) { _, player -> player }
            .subscribe { it.skip(-SEEK_MILLISECONDS) }

        // Control 切り替え
        controlDisposables += playbackControl.controlVisibility()
            .subscribe(controlVisibility::onNext)
    }

    fun setInset(inset: WindowInsetsCompat) {
        // Insets go only to the control overlay, not to the video view.
        ViewCompat.dispatchApplyWindowInsets(binding.controlView, inset)
    }

    fun showPreviewText() {
        binding.previewText.visibility = View.VISIBLE
    }

    fun hidePreviewText() {
        binding.previewText.visibility = View.GONE
    }

    /**
     * `hide()` keeps callers from pushing values into the subject, and each new subscriber first
     * receives the latest visibility.
     */
    fun controlVisibility(): Observable<Boolean> = controlVisibility.hide()

    override fun release() {
        // After this, the forward and rewind buttons no longer skip, and visibility changes are no
        // longer relayed.
        controlDisposables.clear()
        super.release()
    }

    companion object {
        private val EMPTY_RECT = Rect(0, 0, 0, 0)

        /**
         * Ten seconds; rewind passes the negated value.
         */
        private const val SEEK_MILLISECONDS = 10000
    }
}
