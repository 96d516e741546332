package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.message.AppMessageManagerImpl
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchFragment
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonPageViewModel
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.InfoViewPackInfo
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SearchProgram
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import timber.log.Timber
import androidx.fragment.app.Fragment

/**
 * One consumer class serves several targets. The kind selects the casts of target and value, so a
 * wrong pairing throws ClassCastException.
 */
class EventConsumer2(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                target as AppMessageManagerImpl
                val messages = value as List<AppMessage>
                // Bucket ids are requested for every experiment the messages reference, without
                // duplicates.
                val additionalBucketIds = messages
                    .mapNotNull { it.miffy?.experimentId }
                    .distinct()
                target.abTestRepository.loadAdditionalBucketId(additionalBucketIds)
                val messageIds = messages.map { it.id }
                // Keeps only the stored ids that still appear in the new messages, so ids of
                // dropped messages are forgotten. apply writes asynchronously.
                val storedIds = target.getStoredMessageIds()
                    .filter { messageIds.contains(it) }
                    .toSet()
                target.preferences.edit().putStringSet("app_message_id", storedIds).apply()
                val experimentIds = messages
                    .mapNotNull { it.miffy?.experimentId }
                    .distinct()

                experimentIds.forEach {
                    // Experiments without a bucket id are skipped rather than tracked.
                    val bucketId = target.abTestRepository.getBucketId(it) ?: return@forEach
                    // For example, "mfn_abc" becomes the attribute key "abc". Ids without the
                    // prefix are kept as they are.
                    val experimentId = it.removePrefix("mfn_")
                    val attributes = mapOf(experimentId to bucketId)
                    target.eventTracker.event("app_message_experiment", attributes)
                }

                // Success is emitted only after the stored ids and tracking events are handled.
                target.statusSubject.onNext(Status.Success(messages))
            }
            3 -> {
                target as FavoriteFragment
                val fragment = value as Fragment
                ((target.activity as? MainActivity)

                    ?: return)
                    .triggerBottomNavigation(fragment)
            }
            // Pack load failures surface as a PACK error on the loader's status stream.
            8 -> {
                target as RentalPlayerDataLoader
                val it = value as Throwable
                target.statusSubject.onNext(
                    jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status.Error(LoadDataType.PACK, it)
                )
            }
            7 -> {
                target as RentalPlayerViewModel
                // A null pack info is posted as it is. postValue allows posting from a non-main
                // thread.
                val infoViewPackData = value as InfoViewPackInfo?
                target.infoViewPackInfo.postValue(infoViewPackData)
            }
            6 -> {
                target as GyaoPlayerViewModel
                target.shouldUpdateAspectRatio.postValue(Unit)
            }
            5 -> {
                target as ComingSoonPageViewModel
                // The error is logged, then reported with loading off and an empty list.
                val t = value as Throwable
                Timber.e(t)
                target.statusSubject.onNext(ComingSoonPageViewModel.Status(
                    isLoading = false,
                    error = t,
                    list = listOf()
                ))
            }
            4 -> {
                target as KeywordSearchFragment
                target.binding.suggestionRecyclerView.visibility = View.GONE
                // A null theme is passed, so the plain transparent color resource is used as the
                // background.
                target.binding.suggestionRecyclerView.background = target.resources.getDrawable(R.color.transparent, null)
            }
            2 -> {
                target as HistoryViewModel
                // Clears the logger, refetches the page parameters, then reloads, in that order.
                target.logger.clear()
                target.fetchPageParameter()
                target.reload()
            }
            0 -> {
                target as GyaoApplication
                target.appMessageManager.load()
            }
            else -> {
                target as SubGenreViewModel
                // Existing programs are cleared first so the new sub-genre list replaces them
                // instead of appending.
                target.programs.clear()
                target.loadPrograms(target.networkRepository.getProgramListBySubGenreId(target.subGenreId, SearchProgram::class.java))
            }
        }
    }
}
