/*
 * An RxJava Consumer that routes each event by kind: 0 reports a device orientation, 1 publishes
 * ranking genres, and 2 and 3 set Loading on two different view models. Any other kind does
 * nothing, and every branch casts both the event and target, so a mismatch throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.Surface
import android.view.WindowManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.layout.OrientationListener
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingGenre

class MultiEventConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> onOrientationChanged(t as Int)
            1 -> changeRankData(t as Pair<List<*>, List<*>>)
            2 -> changeLoadState(t as Disposable)
            3 -> showStateMsg(t as Disposable)
        }
    }

    private fun onOrientationChanged(state: Int) = (target as OrientationListener).run {
        // 端末本来の向きを一度だけ求める（横なら2、縦なら1）
        if (baseOrientation == 0) {
            // Holds the listener's lock while baseOrientation is computed and stored.
            lock.lock()
            val rotateOffset = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.rotation
            val isDisplayRotate = (rotateOffset == Surface.ROTATION_0) || (rotateOffset == Surface.ROTATION_180)
            val isInitialLandscapeMode = (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            // Gives 2 when the rotation and the configuration agree. For example, ROTATION_0 with
            // landscape yields 2, ROTATION_90 with portrait also yields 2, and ROTATION_0 with
            // portrait yields 1.
            baseOrientation = if ((isDisplayRotate && isInitialLandscapeMode) || (!isDisplayRotate && !isInitialLandscapeMode)) {
                2
            } else {
                1
            }
            lock.unlock()
        }
        val baseRotate = baseOrientation

        // 0と2以外では本来の向きを反転して通知する
        val orientationRotate = state == 0 || state == 2
        // For example, with baseRotate 1, a state of 0 or 2 reports 1, and any other state, such
        // as 1 or 3, reports 2.
        onOrientationStateChanged(
            when (orientationRotate) {
                false -> when (baseRotate) {
                    2 -> 1
                    else -> 2
                }
                else -> baseRotate
            }
        )
    }

    private fun changeRankData(t: Pair<List<*>, List<*>>) {
        // Only the first list of the pair is published, cast unchecked to RankingGenre, with the
        // flag false and null passed alongside.
        with(target as RankingViewModel) { statusSubject.onNext(RankingViewModel.Status(false, null, t.first as List<RankingGenre>)) }
    }

    private fun changeLoadState(t: Disposable) {
        // The Disposable is not read; receiving the event is enough to mark episode paging as
        // loading.
        with(target as EpisodeListViewModel) { _episodeVideoPaging.value = Status.Loading }
    }

    private fun showStateMsg(t: Disposable) {
        // As in changeLoadState, receiving the event alone sets this view model's status to
        // Loading.
        with(target as SubGenreViewModel) { _status.value = Status.Loading }
    }
}
