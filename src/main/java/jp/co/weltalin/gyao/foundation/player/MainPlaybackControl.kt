/*
 * Binds a seek bar and two time labels to the player stream from the base class using RxJava
 * subjects and streams, all held in one CompositeDisposable. init passes a touch-tracking subject
 * to the base init, turns the seek bar's callbacks into subjects, and builds streams for duration
 * and for polled and shown position. While the user drags, the labels follow the thumb; when the
 * drag ends, the player seeks to the last progress. release clears these subscriptions after the
 * base release.
 */
package jp.co.weltalin.gyao.foundation.player

import android.view.View
import android.view.ViewStub
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jp.co.weltalin.gyao.foundation.view.OnProgressChangedEvent

open class MainPlaybackControl : MobilePlaybackControl() {
    private val disposables = CompositeDisposable()

    fun init(
        touchArea: View,
        control: View,
        playPauseButton: ToggleButton,
        spinningWheel: ViewStub,
        currentTimeLabel: TextView,
        durationLabel: TextView,
        seekBar: SeekBar
    ) {
        val trackingTouch = BehaviorSubject.createDefault(false)
        super.init(touchArea, control, playPauseButton, spinningWheel, listOf(trackingTouch))

        val seekBarChange = PublishSubject.create<OnProgressChangedEvent>()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, isUserAction: Boolean) {
                seekBarChange.onNext(
                    OnProgressChangedEvent(seekBar, progress, isUserAction)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                trackingTouch.onNext(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                trackingTouch.onNext(false)
            }
        })

        val playerAndSeekChange = Observables.combineLatest(
            player(),
            seekBarChange
        )

        // Seeks only when tracking turns false. The BehaviorSubject's initial false is dropped
        // because withLatestFrom has no player or progress event yet.
        disposables += trackingTouch
            .filter { !it }
            .withLatestFrom(playerAndSeekChange) { _, u -> u }
            .subscribe { u ->
                val (player, changeEvent) = u
                player.seekTo(changeEvent.progress)
            }

        // A duration of -1 becomes 0 so the seek bar max is never negative. Both subscribers below
        // run their own switchMap over this stream.
        val durationMillis = player()
            .switchMap { player -> player.durationMillis }
            .map { duration -> if (duration == -1) 0 else duration }

        disposables += durationMillis
            .subscribe { duration ->
                seekBar.max = duration
            }

        // Polls every 500 ms on the main thread, reading the latest player's position; -1 is shown
        // as 0.
        val currentTimeMillis = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .withLatestFrom(player()) { _, player -> player }
            .map { player -> player.info.currentTimeMillis }
            .map { time -> if (time == -1) 0 else time }

        // While dragging, the thumb's progress replaces the polled time, so polling does not pull
        // the thumb back. Tracking starts false, so polling begins at once.
        val displayCurrentTimeMillis = trackingTouch
            .switchMap { touch ->
                if (touch) {
                    seekBarChange.map { it.progress }
                } else {
                    currentTimeMillis
                }
            }

        // Nothing is shown until a duration has arrived. For example, current 30000 and duration
        // 90000 give a remaining value of -60000.
        disposables += displayCurrentTimeMillis
            .withLatestFrom(durationMillis) { c, d -> c to d }
            .subscribe { (current, duration) ->
                currentTimeLabel.text = current.toDisplayText()
                // remaining time, shown as a negative value
                durationLabel.text = (current - duration).toDisplayText()
                // Setting progress here also fires onProgressChanged with isUserAction false,
                // which feeds seekBarChange.
                seekBar.progress = current
            }
    }

    override fun release() {
        super.release()
        // clear, unlike dispose, leaves the container usable if init is called again.
        disposables.clear()
    }

    companion object {
    }
}
