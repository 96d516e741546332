package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchViewModel
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonViewModel
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoEpisodesLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.Initialized
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndPurchasablePack
import jp.co.weltalin.gyao.android.app.ui.ranking.Program
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingPageViewModel
import jp.co.weltalin.gyao.android.app.ui.search.genre.GenreSearchViewModel
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.android.core.domain.model.track.AnalyticsScreenName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import timber.log.Timber

/** Runs one of several callbacks on [target], chosen by [caseId]. */
class MultiActionConsumer(val target: Any, val caseId: Int) : Consumer<Any> {
    @kotlin.Throws(Exception::class)
    override fun accept(o: Any) {
        // caseId decides both the cast of target and of o, so a mismatched pair throws
        // ClassCastException here.
        when (caseId) {
            0 -> { val instance = target as YjPushService
                val it = o as List<Subscription>
                // Only GUID subscriptions are reported; other subscription kinds in the list are
                // dropped.
                instance.reportNotificationConfig(it.filterIsInstance(Subscription.GuidSubscription::class.java))
                // If several CONTINUE GUID subscriptions arrive, the last one wins; with none, the
                // saved restart state is left unchanged.
                it.findLast { it is Subscription.GuidSubscription && it.topic == Topic.CONTINUE }
                    ?.also {
                        instance.saveRestartNotificationState(it.isSubscribed)
                    }
            }
            1 -> { val instance = target as FeatureViewModel
                val it = o as YJNativeAdData
                // This uses setValue, so this case must run on the main thread; cases 5, 6 and the
                // default use postValue, which any thread may call.
                instance.adLiveData.value = it
            }
            2 -> { val instance = target as KeywordSearchViewModel
                val b = o as Boolean
                instance.logger.clear()
                // This throws if keywordSubject has no value yet. The logger is cleared before the
                // query is submitted again.
                val query = instance.keywordSubject.value!!
                instance.submitQuery(query)
            }
            3 -> { val instance = target as ComingSoonViewModel
                val throwable = o as Throwable
                // The error reaches observers before it is logged.
                instance.responseLiveData.value = ComingSoonViewModel.Response.error(throwable)
                Timber.e(throwable)
            }
            4 -> { val instance = target as ArrivalsPageViewModel
                val it = o as PageParameter
                instance.logger.setPageParameter(it, AnalyticsScreenName.ARRIVALS)
            }
            5 -> { val instance = target as GyaoEpisodesLoader
                val it = o as Pair<*, *>
                instance.episodesAndAd.postValue(it)
            }
            6 -> { val instance = target as RentalPlayerViewModel
                val it = o as TitleAndPurchasablePack
                instance.titleAndPurchasablePack.postValue(it)
            }
            7 -> {
                val instance = target as RentalPlayerDataLoader
                val all = o as RepresentedTrailerPackAll
                // Success is emitted before any data subject, so status observers see it before
                // titleInfo and the rest arrive.
                instance.statusSubject.onNext(Status.Success(LoadDataType.ALL))
                instance.initializedSubject.onNext(
                    Initialized(!(all.titleInfo.delivery.smartPhone && !GyaoApplication.isAmazon)))
                instance.titleInfoSubject.onNext(all.titleInfo)
                instance.packInfoSubject.onNext(all.packInfo)
                instance.playableContentsSubject.onNext(all.playableContents)
                instance.titleRelatedPacksSubject.onNext(all.titleRelatedPacks)
                // The trailer path carries no purchasable packs and no next pack.
                instance.purchasablePacksSubject.onNext(PurchasablePacks(emptyList(), emptyList(), null))
                instance.nextPlaybackPackSubject.onNext(NextPlaybackPack.NoPack)
                instance.pageUltSubject.onNext(all.pageUlt)
                instance.representedTrailerPackAllSubject.onNext(all)
            }
            8 -> { val instance = target as RankingPageViewModel
                val (nextPath, programs) = o as Pair<*, *>
                instance.nextPath = nextPath as Path?
                instance.programs.addAll(programs as List<Program>)
                instance.statusSubject.onNext(
                    RankingPageViewModel.Status(false, null, instance.programs, nextPath != null)
                )
                // Impressions cover only this page's programs and are skipped for an empty page.
                programs.map { it.ult }.takeIf { it.isNotEmpty() }?.also {
                    instance.impressionLogger.sendImpression(it)
                }
            }
            else -> { val instance = target as GenreSearchViewModel
                // Any caseId outside 0 to 8 lands here.
                val list = o as List<*>
                instance.status.postValue(GenreSearchViewModel.Status(false, null, list))
            }
        }
    }
}
