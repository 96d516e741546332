/*
 * Shows the cast main player: it inflates the layout, passes its views to the MainPlayerView base,
 * and wires the forward and rewind buttons to seek 10 s on the latest player. It uses
 * CastPlaybackControl, whose hideControl does nothing, and relays control visibility through
 * controlVisibilitySubject. Two disposable sets split lifetimes: release clears the view-lifetime
 * set, and each detach from the window clears the other.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.databinding.ViewCastMainPlayerBinding
import jp.co.weltalin.gyao.foundation.player.MainPlaybackControl
import jp.co.weltalin.gyao.foundation.player.MainPlayerView

class CastMainPlayerView(context: Context, attributeSet: AttributeSet? = null): MainPlayerView
    (context, attributeSet) {
    companion object {
        private val PICTURE_BOUNDS = Rect(0, 0, 0, 0)

        /**
         * Example: at 95,000 ms, forward seeks to 105,000 and rewind to 85,000.
         */
        private const val SEEK_MILLISECONDS_AT_FORWARD = 10000
        private const val SEEK_MILLISECONDS_AT_REWIND = 10000
    }

    val binding: ViewCastMainPlayerBinding = ViewCastMainPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    internal val controlVisibilitySubject = BehaviorSubject.createDefault(true)
    private val disposables = CompositeDisposable()
    // Holds subscriptions tied to window attachment; each detach clears it, so a reattach does not
    // stack them.
    private val attachedDisposables = CompositeDisposable()

    init {
        super.init(
            binding.videoView,
            binding.controlView,
            binding.playPauseButton,
            binding.controlBar.scaleButton,
            binding.progressBar,
            binding.controlBar.currentTimeView,
            binding.controlBar.durationView,
            binding.controlBar.seekBar
        )

        /// Forward button logic by clicks
        binding.forwardButton.clicks()
            .withLatestFrom(player) { _, latestPlayer -> latestPlayer }
            .subscribe { it.seekTo(it.info.currentTimeMillis + SEEK_MILLISECONDS_AT_FORWARD) }.addTo(disposables)

        /// Rewind button logic by clicks
        binding.rewindButton.clicks()
            .withLatestFrom(player) { _, latestPlayer -> latestPlayer }
            .subscribe { it.seekTo(it.info.currentTimeMillis - SEEK_MILLISECONDS_AT_REWIND) }.addTo(disposables)

        // Re-emits each visibility change, so controlVisibility() replays the latest value and
        // starts at true.
        playbackControl.controlVisibility()
            .subscribe {
                // Notify subscribers that visibility of control view changed.
                controlVisibilitySubject.onNext(it)
            }
            .addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // firstElement takes only the first player emitted after attach. On API 29+ its video view
        // gets PICTURE_BOUNDS as its only system-gesture exclusion rect, replacing any earlier
        // list.
        player().firstElement()
            .map { it.videoView }
            .subscribe {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.systemGestureExclusionRects = listOf(
                        PICTURE_BOUNDS
                    )
                }
            }
            .addTo(attachedDisposables)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        attachedDisposables.clear()
    }

    override fun release() {
        disposables.clear()
        super.release()
    }

    override fun createPlaybackControl(): MainPlaybackControl {
        // CastPlaybackControl's empty hideControl keeps the controls on screen.
        return CastPlaybackControl()
    }

    fun controlVisibility(): Observable<Boolean> {
        return controlVisibilitySubject
    }

    fun setInset(inset: WindowInsetsCompat) {
        ViewCompat.dispatchApplyWindowInsets(binding.controlView, inset)
    }
}
