package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.TitleRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import unnamed.qj

/**
 * Loads pack data and fans each response out to one subject per field. All loads share a single
 * disposable, so starting any load cancels whatever request is in flight, even one of a different
 * kind.
 */
class RentalPlayerDataLoader(
    private val networkRepository: NetworkRepository
) {
    /**
     * Status is a PublishSubject: a subscriber attaching after Loading or Loaded misses it. The
     * data subjects instead replay their latest value.
     */
    private val statusSubject = PublishSubject.create<Status>()
    private val initializedSubject = BehaviorSubject.create<Initialized>()
    private val playableContentsSubject = BehaviorSubject.create<PlayableContents>()
    private val titleInfoSubject = BehaviorSubject.create<TitleInfo>()
    private val packInfoSubject = BehaviorSubject.create<PackInfo>()
    private val purchasablePacksSubject = BehaviorSubject.create<PurchasablePacks>()
    private val titleRelatedPacksSubject = BehaviorSubject.create<TitleRelatedPacks>()
    private val nextPlaybackPackSubject = BehaviorSubject.create<NextPlaybackPack>()
    private val additionalRelatedPacksSubject = BehaviorSubject.create<RelatedPackData>()
    private val pageUltSubject = BehaviorSubject.create<PageUlt>()
    private val representedSinglePackAllSubject = BehaviorSubject.create<RepresentedSinglePackAll>()
    private val representedTrailerPackAllSubject =
        BehaviorSubject.create<RepresentedTrailerPackAll>()
    private val representedSinglePackSubject = BehaviorSubject.create<RepresentedSinglePack>()
    private val representedTrailerPackSubject = BehaviorSubject.create<RepresentedTrailerPack>()
    /**
     * Shared by every load method and by clear().
     */
    private var loadDisposable: Disposable = qj.b()

    fun loadAll(rentalPlayerParams: RentalPlayerParams) {
        // Trailer packs use the trailer endpoints; every other PackType goes through the
        // single-pack endpoints.
        when (rentalPlayerParams.packType) {
            PackType.TRAILER -> {
                val fullPackId = rentalPlayerParams.fullPackId
                loadDisposable.dispose()
                // Loading is emitted on subscription, before the request starts.
                loadDisposable = networkRepository.getRepresentedTrailerPackAll(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading) }
                    .subscribe({ pack ->
                        playableContentsSubject.onNext(pack.playableContents)
                        titleInfoSubject.onNext(pack.titleInfo)
                        packInfoSubject.onNext(pack.packInfo)
                        titleRelatedPacksSubject.onNext(pack.titleRelatedPacks)
                        representedTrailerPackAllSubject.onNext(pack)
                        // Loaded is sent only after every data subject holds the new response, so
                        // status observers can read current values.
                        statusSubject.onNext(Status.Loaded)
                    }, {
                        // On failure the data subjects keep the values from the previous
                        // successful load.
                        statusSubject.onNext(Status.Failed(it))
                    })
            }
            else -> {
                val fullPackId = rentalPlayerParams.fullPackId
                loadDisposable.dispose()
                loadDisposable = networkRepository.getRepresentedSinglePackAll(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading) }
                    .subscribe({ pack ->
                        playableContentsSubject.onNext(pack.playableContents)
                        titleInfoSubject.onNext(pack.titleInfo)
                        packInfoSubject.onNext(pack.packInfo)
                        titleRelatedPacksSubject.onNext(pack.titleRelatedPacks)
                        representedSinglePackAllSubject.onNext(pack)
                        statusSubject.onNext(Status.Loaded)
                    }, {
                        statusSubject.onNext(Status.Failed(it))
                    })
            }
        }
    }

    fun loadPack(pack: PackBase) {
        when (pack.packType) {
            PackType.TRAILER -> {
                val fullPackId = pack.fullPackId
                loadDisposable.dispose()
                loadDisposable = networkRepository.getRepresentedTrailerPack(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading) }
                    .subscribe({ trailerPack ->
                        playableContentsSubject.onNext(trailerPack.playableContents)
                        // Only loadPack sets this; loadAll leaves initialized untouched.
                        initializedSubject.onNext(Initialized(trailerPack.ppResponseInfo.rendition.isUnsupported))
                        titleInfoSubject.onNext(trailerPack.titleInfo)
                        packInfoSubject.onNext(trailerPack.packInfo)
                        purchasablePacksSubject.onNext(trailerPack.purchasablePacks)
                        titleRelatedPacksSubject.onNext(trailerPack.titleRelatedPacks)
                        nextPlaybackPackSubject.onNext(trailerPack.nextPlaybackPack)
                        pageUltSubject.onNext(trailerPack.pageUlt)
                        representedTrailerPackSubject.onNext(trailerPack)
                        statusSubject.onNext(Status.Loaded)
                    }, {
                        statusSubject.onNext(Status.Failed(it))
                    })
            }
            else -> {
                val fullPackId = pack.fullPackId
                loadDisposable.dispose()
                // Single packs report PlayerLoading, PlayerLoaded and PlayerLoadingFailed, while
                // the trailer branch reports Loading, Loaded and Failed.
                loadDisposable = networkRepository.getRepresentedSinglePack(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.PlayerLoading) }
                    .subscribe({ singlePack ->
                        playableContentsSubject.onNext(singlePack.playableContents)
                        initializedSubject.onNext(Initialized(singlePack.ppResponseInfo.rendition.isUnsupported))
                        titleInfoSubject.onNext(singlePack.titleInfo)
                        packInfoSubject.onNext(singlePack.packInfo)
                        purchasablePacksSubject.onNext(singlePack.purchasablePacks)
                        titleRelatedPacksSubject.onNext(singlePack.titleRelatedPacks)
                        nextPlaybackPackSubject.onNext(singlePack.nextPlaybackPack)
                        pageUltSubject.onNext(singlePack.pageUlt)
                        representedSinglePackSubject.onNext(singlePack)
                        statusSubject.onNext(Status.PlayerLoaded)
                    }, {
                        statusSubject.onNext(Status.PlayerLoadingFailed(it))
                    })
            }
        }
    }

    /**
     * Requests size more related packs starting at cursor. Because it shares loadDisposable,
     * calling this cancels a pack load that has not finished.
     */
    fun loadAdditionalRelatedPacks(fullPackId: FullPackId, size: Int, cursor: String) {
        loadDisposable.dispose()
        loadDisposable = networkRepository.getRepresentedSinglePackTitleRelatedPacks(
            fullPackId.value, cursor, size
        )
            .doOnSubscribe { statusSubject.onNext(Status.AdditionalRelatedPackLoading) }
            .subscribe(
                {
                    // A null result emits nothing to additionalRelatedPacks, but
                    // AdditionalRelatedPackLoaded is still reported.
                    it?.run(additionalRelatedPacksSubject::onNext)
                    statusSubject.onNext(Status.AdditionalRelatedPackLoaded)
                },
                { statusSubject.onNext(Status.AdditionalRelatedPackLoadingFailed(it)) }
            )
    }

    /**
     * Cancels only the in-flight request. Cached subject values remain and are still replayed to
     * new subscribers.
     */
    fun clear() {
        loadDisposable.dispose()
    }

    fun status(): Observable<Status> {
        return statusSubject.hide()
    }

    fun initialized(): Observable<Initialized> {
        // Each subscriber receives one value and then completes: the latest if one exists,
        // otherwise the next. Later loads do not reach an existing subscriber.
        return initializedSubject.take(1).hide()
    }

    fun playableContents(): Observable<PlayableContents> {
        return playableContentsSubject.hide()
    }

    fun titleInfo(): Observable<TitleInfo> {
        return titleInfoSubject.hide()
    }

    fun packInfo(): Observable<PackInfo> {
        return packInfoSubject.hide()
    }

    fun purchasablePackList(): Observable<PurchasablePacks> {
        return purchasablePacksSubject.hide()
    }

    fun titleRelatedPacks(): Observable<TitleRelatedPacks> {
        return titleRelatedPacksSubject.hide()
    }

    fun nextPlaybackPack(): Observable<NextPlaybackPack> {
        return nextPlaybackPackSubject.hide()
    }

    fun pageUlt(): Observable<PageUlt> {
        return pageUltSubject.hide()
    }

    fun additionalRelatedPacks(): Observable<RelatedPackData> {
        return additionalRelatedPacksSubject.hide()
    }

    fun representedSinglePackAll(): Observable<RepresentedSinglePackAll> {
        return representedSinglePackAllSubject.hide()
    }

    fun representedTrailerPackAll(): Observable<RepresentedTrailerPackAll> {
        return representedTrailerPackAllSubject.hide()
    }

    fun representedSinglePack(): Observable<RepresentedSinglePack> {
        return representedSinglePackSubject.hide()
    }

    fun representedTrailerPack(): Observable<RepresentedTrailerPack> {
        return representedTrailerPackSubject.hide()
    }
}
