/*
 * Shared RxJava consumer whose mode picks one of four handlers, with target and extra cast to
 * match it. Modes 0 and 2 show an arrivals or ranking page status in the fragment's error view or
 * adapter. Mode 1 posts a banner status to a loader's LiveData, and any other mode publishes a
 * newly created player controller. If the mode, target, extra and emitted type don't match, the
 * casts throw ClassCastException.
 */
package unnamed

import androidx.core.view.isVisible
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsAdapter
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageFragment
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerZubatokuLoader
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingAdapter
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageFragment
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider
import jp.co.weltalin.gyao.foundation.provider.OnCreateSuccessListener
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider
import org.threeten.bp.OffsetDateTime

class PageStatusConsumer(
    private val target: Any,
    private val extra: Any?,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val fragment = target as ArrivalsPageFragment
                val adapter = extra as ArrivalsAdapter
                val (isLoading, error, items, hasNext) = t as ArrivalsPageViewModel.Status
                // The error view is shown only when loading finished with an error. This is set
                // before the loading check, so a new load hides an earlier error.
                fragment.binding!!.errorView.isVisible = !isLoading && error != null

                // While loading, nothing else changes, so the adapter keeps its previous list.
                if (isLoading) {
                    return
                }

                when {
                    // An error wins over any items carried in the same status.
                    error != null -> fragment.binding!!.errorView.bind(GyaoNetworkErrors.from(error))
                    // Example: isLoading false, error null and no items shows the not-found
                    // message, turning on the view that was just hidden.
                    items.isEmpty() -> {
                        fragment.binding!!.errorView.bindMessage(R.string.free_not_found)
                        fragment.binding!!.errorView.isVisible = true
                    }
                    else -> adapter.setList(items, hasNext)
                }
            }
            1 -> {
                val loader = target as GyaoPlayerZubatokuLoader
                val jst = extra as OffsetDateTime
                // When isEnableZubatoku rejects the banner for the given time, Success wrapping
                // null is posted, so observers still get a value.
                loader.playerZubatoku.postValue(Status.Success((t as PlayerBannerItem.PlayerZubatoku).takeIf { it.isEnableZubatoku(jst) }))
            }
            // Same rendering rules as mode 0, for the ranking page and its adapter.
            2 -> {
                val fragment = target as RankingPageFragment
                val adapter = extra as RankingAdapter
                val (isLoading, error, items, hasNext) = t as RankingPageViewModel.Status
                fragment.binding!!.errorView.isVisible = !isLoading && error != null

                if (isLoading) {
                    return
                }

                when {
                    error != null -> fragment.binding!!.errorView.bind(GyaoNetworkErrors.from(error))
                    items.isEmpty() -> {
                        fragment.binding!!.errorView.bindMessage(R.string.free_not_found)
                        fragment.binding!!.errorView.isVisible = true
                    }
                    else -> adapter.setList(items, hasNext)
                }
            }
            else -> {
                val provider: BasePlayerProvider = target as PlayerProvider
                val listener = extra as OnCreateSuccessListener?
                val controller = t as AdInsertionPlayerController
                // The controller reaches the provider's subject before the optional listener is
                // told. A null listener is skipped.
                provider.playerSubject.onNext(controller)
                listener?.onSuccess(controller)
            }
        }
    }
}
