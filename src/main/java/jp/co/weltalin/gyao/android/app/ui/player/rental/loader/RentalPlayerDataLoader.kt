/*
 * Loads rental player data from NetworkRepository and spreads each response over per-field
 * subjects that the screen observes. loadAll fetches everything for the opening pack, loadPack
 * refreshes the pack-level parts when another pack is chosen, and loadAdditionalRelatedPacks pages
 * in more related packs. The trailer or single-pack endpoint is picked from the pack type. Every
 * load reports Loading, Success or Error for its LoadDataType on the status subject. All three
 * loads share one disposable, so starting any load cancels whichever load is still in flight.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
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

class RentalPlayerDataLoader(
    private val networkRepository: NetworkRepository
) {
    /**
     * Status is a PublishSubject: a subscriber attaching after Loading or Success misses it. The
     * data subjects instead replay their latest value.
     */
    val statusSubject = PublishSubject.create<Status>()
    /**
     * Written only by loadAll, and initialized() reads at most one value from it.
     */
    internal val initializedSubject = BehaviorSubject.create<Initialized>()
    internal val playableContentsSubject = BehaviorSubject.create<PlayableContents>()
    /**
     * Only loadAll updates title info, so after loadPack it still describes the title from the
     * last full load.
     */
    internal val titleInfoSubject = BehaviorSubject.create<TitleInfo>()
    internal val packInfoSubject = BehaviorSubject.create<PackInfo>()
    /**
     * Only single-pack responses write this, so after a trailer load it still holds the last
     * single-pack value.
     */
    internal val purchasablePacksSubject = BehaviorSubject.create<PurchasablePacks>()
    /**
     * Like title info, only loadAll refreshes this.
     */
    internal val titleRelatedPacksSubject = BehaviorSubject.create<TitleRelatedPacks>()
    /**
     * Also fed only by single-pack responses, never by trailer ones.
     */
    internal val nextPlaybackPackSubject = BehaviorSubject.create<NextPlaybackPack>()
    /**
     * Fed only by loadAdditionalRelatedPacks; each page replaces the previous value, and nothing
     * here appends pages together.
     */
    val additionalRelatedPacksSubject = BehaviorSubject.create<RelatedPackData>()
    internal val pageUltSubject = BehaviorSubject.create<PageUlt>()
    internal val representedSinglePackAllSubject = BehaviorSubject.create<RepresentedSinglePackAll>()
    private val representedTrailerPackAllSubject =
        BehaviorSubject.create<RepresentedTrailerPackAll>()
    internal val representedSinglePackSubject = BehaviorSubject.create<RepresentedSinglePack>()
    private val representedTrailerPackSubject = BehaviorSubject.create<RepresentedTrailerPack>()
    /**
     * Shared by loadAll, loadPack and loadAdditionalRelatedPacks, so a pending load of one kind is
     * cancelled by starting any other and never reports Success or Error.
     */
    private var loadDisposable: Disposable = Disposable.empty()

    fun loadAll(rentalPlayerParams: RentalPlayerParams) {
        // Every pack type other than TRAILER goes to the single-pack endpoint.
        when (rentalPlayerParams.packType) {
            PackType.TRAILER -> {
                val fullPackId = rentalPlayerParams.fullPackId
                // Disposing before reassigning stops the previous request from writing into the
                // subjects once the new one has started.
                loadDisposable.dispose()
                // Loading is sent from doOnSubscribe, so it goes out on the calling thread when
                // the request is subscribed, before any response; no scheduler is applied in this
                // class.
                loadDisposable = networkRepository.getRepresentedTrailerPackAll(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading(LoadDataType.ALL)) }
                    .subscribe({ pack ->
                        playableContentsSubject.onNext(pack.playableContents)
                        // A title that is not delivered to smartphones cannot be played here.
                        initializedSubject.onNext(Initialized(!pack.titleInfo.delivery.smartPhone))
                        titleInfoSubject.onNext(pack.titleInfo)
                        packInfoSubject.onNext(pack.packInfo)
                        titleRelatedPacksSubject.onNext(pack.titleRelatedPacks)
                        pageUltSubject.onNext(pack.pageUlt)
                        representedTrailerPackAllSubject.onNext(pack)
                        // Success is sent only after every data subject holds the new response, so
                        // status observers can read current values.
                        statusSubject.onNext(Status.Success(LoadDataType.ALL))
                    }, {
                        // On failure the data subjects keep their previous values and none is
                        // terminated, so later loads still emit; only the status carries the
                        // error.
                        statusSubject.onNext(Status.Error(LoadDataType.ALL, it))
                    })
            }
            else -> {
                val fullPackId = rentalPlayerParams.fullPackId
                loadDisposable.dispose()
                loadDisposable = networkRepository.getRepresentedSinglePackAll(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading(LoadDataType.ALL)) }
                    .subscribe({ pack ->
                        playableContentsSubject.onNext(pack.playableContents)
                        initializedSubject.onNext(Initialized(!pack.titleInfo.delivery.smartPhone))
                        titleInfoSubject.onNext(pack.titleInfo)
                        packInfoSubject.onNext(pack.packInfo)
                        purchasablePacksSubject.onNext(pack.purchasablePacks)
                        titleRelatedPacksSubject.onNext(pack.titleRelatedPacks)
                        nextPlaybackPackSubject.onNext(pack.nextPlaybackPack)
                        pageUltSubject.onNext(pack.pageUlt)
                        representedSinglePackAllSubject.onNext(pack)
                        statusSubject.onNext(Status.Success(LoadDataType.ALL))
                    }, {
                        statusSubject.onNext(Status.Error(LoadDataType.ALL, it))
                    })
            }
        }
    }

    /**
     * Unlike loadAll, this leaves title info, title related packs and initialized untouched, so
     * they keep the values from the last full load.
     */
    fun loadPack(pack: PackBase) {
        when (pack.packType) {
            PackType.TRAILER -> {
                val fullPackId = pack.fullPackId
                loadDisposable.dispose()
                loadDisposable = networkRepository.getRepresentedTrailerPack(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading(LoadDataType.PACK)) }
                    .subscribe({ trailerPack ->
                        playableContentsSubject.onNext(trailerPack.playableContents)
                        packInfoSubject.onNext(trailerPack.packInfo)
                        pageUltSubject.onNext(trailerPack.pageUlt)
                        // A trailer pack response does not touch purchasable packs or next
                        // playback pack.
                        representedTrailerPackSubject.onNext(trailerPack)
                        statusSubject.onNext(Status.Success(LoadDataType.PACK))
                    }, {
                        statusSubject.onNext(Status.Error(LoadDataType.PACK, it))
                    })
            }
            else -> {
                val fullPackId = pack.fullPackId
                loadDisposable.dispose()
                loadDisposable = networkRepository.getRepresentedSinglePack(fullPackId.value)
                    .doOnSubscribe { statusSubject.onNext(Status.Loading(LoadDataType.PACK)) }
                    .subscribe({ singlePack ->
                        playableContentsSubject.onNext(singlePack.playableContents)
                        packInfoSubject.onNext(singlePack.packInfo)
                        purchasablePacksSubject.onNext(singlePack.purchasablePacks)
                        nextPlaybackPackSubject.onNext(singlePack.nextPlaybackPack)
                        pageUltSubject.onNext(singlePack.pageUlt)
                        representedSinglePackSubject.onNext(singlePack)
                        statusSubject.onNext(Status.Success(LoadDataType.PACK))
                    }, {
                        statusSubject.onNext(Status.Error(LoadDataType.PACK, it))
                    })
            }
        }
    }

    /**
     * The repository takes cursor before size.
     */
    fun loadAdditionalRelatedPacks(fullPackId: FullPackId, size: Int, cursor: String) {
        loadDisposable.dispose()
        loadDisposable = networkRepository.getRepresentedSinglePackTitleRelatedPacks(
            fullPackId.value, cursor, size
        )
            .doOnSubscribe { statusSubject.onNext(Status.Loading(LoadDataType.ADDITIONAL_RELATED_PACKS)) }
            .subscribe(
                {
                    // A null result emits nothing to additionalRelatedPacks, but
                    // Success(ADDITIONAL_RELATED_PACKS) is still reported.
                    it?.run(additionalRelatedPacksSubject::onNext)
                    // Sent after the page is emitted, so status observers reading the related
                    // packs subject see the new page.
                    statusSubject.onNext(Status.Success(LoadDataType.ADDITIONAL_RELATED_PACKS))
                },
                { statusSubject.onNext(Status.Error(LoadDataType.ADDITIONAL_RELATED_PACKS, it)) }
            )
    }

    /**
     * Only cancels the pending request; the subjects keep their values and stay open, so later
     * loads work as before.
     */
    fun clear() {
        loadDisposable.dispose()
    }

    /**
     * hide() returns a plain Observable, so callers of these accessors cannot cast back to the
     * subject and push values.
     */
    fun status(): Observable<Status> {
        return statusSubject.hide()
    }

    fun initialized(): Observable<Initialized> {
        // take(1) delivers one Initialized and completes: a subscriber before the first loadAll
        // gets that load's value, a later one gets the latest replayed value, and neither sees any
        // loadAll after that.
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

    /**
     * Holds the whole response of the last non-trailer loadAll; a trailer loadAll leaves it
     * unchanged.
     */
    fun representedSinglePackAll(): Observable<RepresentedSinglePackAll> {
        return representedSinglePackAllSubject.hide()
    }

    /**
     * Private subject, so this accessor is the only way to observe full trailer responses.
     */
    fun representedTrailerPackAll(): Observable<RepresentedTrailerPackAll> {
        return representedTrailerPackAllSubject.hide()
    }

    /**
     * Updated only by single-pack loadPack calls, never by loadAll.
     */
    fun representedSinglePack(): Observable<RepresentedSinglePack> {
        return representedSinglePackSubject.hide()
    }

    /**
     * Updated only by trailer loadPack calls.
     */
    fun representedTrailerPack(): Observable<RepresentedTrailerPack> {
        return representedTrailerPackSubject.hide()
    }
}
