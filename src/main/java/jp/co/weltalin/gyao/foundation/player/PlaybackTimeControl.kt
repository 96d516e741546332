/*
 * Shows a player's total, elapsed and remaining time in whichever TextViews are non-null. The
 * latest player is held in a subject, the duration label follows that player's duration stream,
 * and a main-thread timer samples the current position every 500 ms until release.
 */
package jp.co.weltalin.gyao.foundation.player

import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * メディアの再生状態を表示するコントロール。
 *
 * 現在の再生時間、残り時間、総再生時間を表示する。
 *
 * @param currentTimeLabel メディアの現在の再生時間を表すTextView。
 * @param remainTimeLabel 残り時間を表すTextView。
 * @param durationLabel 総再生時間を表すTextView。
 */
class PlaybackTimeControl(
    currentTimeLabel: TextView?,
    remainTimeLabel: TextView?,
    durationLabel: TextView?
) : PlaybackControl {

  companion object

  /**
   * Replays the latest player to each subscriber; ticks arriving before any player is set are
   * dropped by withLatestFrom.
   */
  private val playerSubject = BehaviorSubject.create<Player>()
  private val disposables = CompositeDisposable()

  init {
    // switchMap drops the previous player's duration stream when a new player arrives.
    val currentDurationMillis = playerSubject.switchMap { it.durationMillis }

    // 総再生時間を表示する
    if (durationLabel != null) {
      disposables += currentDurationMillis
          .map { it.toDisplayText() }
          .subscribe { durationLabel.text = it }
    }

    // 500msごとに現在の再生時間と残り時間を更新する
    if (currentTimeLabel != null || remainTimeLabel != null) {
      disposables += Observable.interval(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
          .withLatestFrom(playerSubject) { _, player -> player }
          .map { it.info.currentTimeMillis }
          // -1 は再生時間が未確定であることを表す
          .map { if (it == -1) 0 else it }
          .withLatestFrom(currentDurationMillis){currentTimeMillis, duration ->
            Pair(currentTimeMillis, duration)
          }
          .subscribe { pair ->
            currentTimeLabel?.text = pair.first.toDisplayText()
            // Remaining is current minus duration, e.g. 30000 - 90000 = -60000 before formatting.
            remainTimeLabel?.text = (pair.first - pair.second).toDisplayText()
          }
    }
  }

  override fun release() {
    // Disposes every subscription, so the labels stop updating.
    disposables.clear()
  }

  override fun setPlayer(player: Player?) {
    // Null is ignored, so the previous player keeps driving the labels.
    if (player != null) {
      playerSubject.onNext(player)
    }
  }
}
