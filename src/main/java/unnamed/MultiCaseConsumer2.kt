/*
 * An RxJava Consumer that runs one of four UI or view-model updates, chosen by a case index. Each
 * case casts both the stored target and the emitted value to the types it needs. A mismatched
 * target or value throws ClassCastException, and an index outside 0 to 3 makes accept do nothing.
 */
package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingViewModel
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeListViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SearchProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import timber.log.Timber

class MultiCaseConsumer2<T : Any>(
    private val target: Any,
    private val caseIndex: Int,
) : Consumer<T> {
    override fun accept(it: T) {
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            // The boolean's value is never read, so every emission hides the history list and
            // clears its background. The binding must be non-null at that moment.
            0 -> {
                target as KeywordSearchFragment
                it as Boolean
                target.binding!!.historySearchRecyclerView.visibility = View.GONE
                target.binding!!.historySearchRecyclerView.background =
                    target.resources.getDrawable(R.color.transparent, null)
            }
            // Logs the error, then publishes a status built from false, the error and an empty
            // list.
            1 -> {
                target as RankingViewModel
                it as Throwable
                Timber.e(it)
                target.statusSubject.onNext(
                    RankingViewModel.Status(
                        false,
                        it,
                        emptyList()
                    )
                )
            }
            2 -> {
                target as EpisodeListViewModel
                it as List<*>
                target.episodeVideoPaging.value = Status.Success(it)
            }
            // Each page is appended to the programs already held, so results accumulate across
            // emissions. nextPath is stored first, so the published "has more" flag reflects the
            // newest page. For example, a page whose nextPath is null reports false.
            3 -> {
                target as SubGenreViewModel
                it as PagingList<Pair<SearchProgram, Boolean>>
                target.nextPath = it.nextPath
                target.programs.addAll(it.list.map { (program, isMylist) ->
                    SubGenreProgram(
                        program,
                        isMylist
                    )
                })
                target.status.value =
                    Status.Success(SubGenreViewModel.SubGenrePrograms(target.programs,
                        target.nextPath != null))
            }
        }
    }
}
