/*
 * Backs the rental video player screen by turning the streams of a RentalPlayerDataLoader and a
 * RentalPlayerControllerLoader into LiveData for the view. Every subscription copies emissions
 * with postValue, and MediatorLiveData fields derive a loading flag, a page error, the title and
 * the purchasable items from them. The init block subscribes to all streams first and only then
 * calls loadAll with the screen parameters. When pack info and playable contents arrive as a pair,
 * a default pack is chosen and startPlayback asks the controller loader for a player at a resume
 * position. Click, impression, quality and share events go through PlayerLogger; where a link
 * lacks one, the ftid from the page link data is added. onCleared releases the loader and the
 * subscriptions.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.plusAssign

import javax.inject.Inject

import unnamed.UiEventConsumer

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.audiocaption.AudioCaptionRepository
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.playbackspeed.PlaybackSpeedRepository
import jp.co.weltalin.gyao.android.app.sd.common.Irrelevant
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.GyaoAdjust
import jp.co.weltalin.gyao.android.app.track.IRPageView
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.app.track.YahooAnalyticsLogger
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerExceptionLogger
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerShareData
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.Initialized
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.InfoViewPackInfo
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.PurchasablePackItems
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalInfoViewTitle
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerController
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndPurchasablePack
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndRelatedPacks
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackChooserData
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityLineRepository
import jp.co.weltalin.gyao.android.app.videoquality.VideoQualityRepository
import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackBase
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.TitleRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * Most constructor arguments are not stored: they are only handed to the helpers built in the
 * field initializers below. Kotlin runs those initializers and the init block in text order, so
 * the init block must stay below fields such as ftid and selectedPackInfo. If a stream emitted
 * synchronously into an init block placed above them, the later initializers would reset those
 * fields.
 */
class RentalPlayerViewModel @Inject internal constructor(
    private val rentalPlayerParams: RentalPlayerParams,
    app: Application,
    networkRepository: NetworkRepository,
    val authManager: AuthManager,
    private val router: Router,
    pageTrackerFactory: PageTrackerFactory,
    eventTracker: EventTracker,
    adjust: GyaoAdjust,
    videoQualityLineRepository: VideoQualityLineRepository,
    videoQualityRepository: VideoQualityRepository,
    playbackSpeedRepository: PlaybackSpeedRepository,
    audioCaptionRepository: AudioCaptionRepository,
    irPageView: IRPageView,
    yahooAnalyticsLogger: YahooAnalyticsLogger
) : ViewModel() {
    /**
     * Shared with controllerLoader and holding the quality line, quality and audio caption type.
     * startPlayback, switchAudioCaption and both loadPlayerController overloads read it.
     */
    val videoPlayerParameter = VideoPlayerParameter(
        app,
        videoQualityLineRepository,
        videoQualityRepository,
        playbackSpeedRepository,
        audioCaptionRepository)
    // Amazonビルドでは再生しない
    internal var isNotAmazon = !GyaoApplication.isAmazon
    internal val playerLogger = PlayerLogger(eventTracker, pageTrackerFactory, adjust, irPageView, yahooAnalyticsLogger)
    private val playerExceptionLogger = PlayerExceptionLogger(eventTracker)
    /**
     * Its load calls (loadAll, loadPack, loadAdditionalRelatedPacks) produce the emissions that
     * the init block copies into the LiveData fields.
     */
    private val dataLoader = RentalPlayerDataLoader(networkRepository)
    private val controllerLoader = RentalPlayerControllerLoader(app, authManager, videoPlayerParameter)
    private val disposables = CompositeDisposable()
    /**
     * Receives a new controller each time controllerLoader emits, which follows each load call
     * made from startPlayback.
     */
    private val _playerController = MutableLiveData<RentalPlayerController>()
    val playerController: MutableLiveData<RentalPlayerController> get() = _playerController
    /**
     * Posted from dataLoader.status(); shouldShowLoading and pageError are both recomputed from
     * every value set here.
     */
    internal val status = MutableLiveData<Status>()
    internal val _initialized = MutableLiveData<Initialized>()
    val initialized: LiveData<Initialized> get() = _initialized
    private val titleInfo = MutableLiveData<TitleInfo>()
    /**
     * Wraps each TitleInfo posted into titleInfo; it never emits before the first title arrives.
     */
    val infoViewTitle = MediatorLiveData<RentalInfoViewTitle>().apply {
        addSource(titleInfo) {
            value = RentalInfoViewTitle(it)
        }
    }
    private val _packInfo = MutableLiveData<PackInfo>()
    val packInfo: LiveData<PackInfo> get() = _packInfo
    private val _infoViewPackInfo = MutableLiveData<InfoViewPackInfo>()
    val infoViewPackInfo: LiveData<InfoViewPackInfo> get() = _infoViewPackInfo
    private val _selectedSinglePlayablePack = MutableLiveData<PlayablePack>()
    val selectedSinglePlayablePack: LiveData<PlayablePack> get() = _selectedSinglePlayablePack
    /**
     * Follows the selected pack but keeps only rental packs: any other kind of pack posts null, so
     * observers must treat null as "no rental pack selected".
     */
    val selectedUnPlayedRentalPack = MediatorLiveData<PlayablePack.PlayableRentalPack>().apply {
        addSource(_selectedSinglePlayablePack) {
            value = if (it is PlayablePack.PlayableRentalPack) {
                it
            } else {
                null
            }
        }
    }
    internal val purchasablePacks = MutableLiveData<PurchasablePacks>()
    /**
     * Rebuilt from every PurchasablePacks value, so the item flags used by sendPackImpression
     * always match the last posted list.
     */
    val purchasablePackItems = MediatorLiveData<PurchasablePackItems>().apply {
        addSource(purchasablePacks) {
            value = PurchasablePackItems(it)
        }
    }
    internal val _titleAndRelatedContents = MutableLiveData<TitleAndRelatedPacks>()
    val titleAndRelatedContents: LiveData<TitleAndRelatedPacks> get() = _titleAndRelatedContents
    private val _playPackChooserData = MutableLiveData<PlayPackChooserData>()
    val playPackChooserData: LiveData<PlayPackChooserData> get() = _playPackChooserData
    private val _noPlayablePack = MutableLiveData<PackInfo>()
    val noPlayablePack: LiveData<PackInfo> get() = _noPlayablePack
    private val _nextPlaybackPack = MutableLiveData<NextPlaybackPack>()
    val nextPlaybackPack: MutableLiveData<NextPlaybackPack> get() = _nextPlaybackPack
    private val _additionalRelatedSinglePacks = MutableLiveData<RelatedPackData>()
    val additionalRelatedSinglePacks: MutableLiveData<RelatedPackData> get() = _additionalRelatedSinglePacks
    private val _previewPlayCompleted = MutableLiveData<Irrelevant>()
    /**
     * プレビュー再生の完了を通知するライブデータ
     */
    val previewPlayCompleted: LiveData<Irrelevant> get() = _previewPlayCompleted
    private val _audioCaptionSwitched = MutableLiveData<PlayableStory>()
    val audioCaptionSwitched: LiveData<PlayableStory> get() = _audioCaptionSwitched
    /**
     * True only while status is Loading; a Success or Error status turns it false.
     */
    val shouldShowLoading = MediatorLiveData<Boolean>().apply {
        addSource(status) {
            value = it is Status.Loading
        }
    }
    private val _titleAndPurchasablePack = MutableLiveData<TitleAndPurchasablePack>()
    val titleAndPurchasablePack: LiveData<TitleAndPurchasablePack> get() = _titleAndPurchasablePack
    val pageError = MediatorLiveData<Throwable>().apply {
        addSource(status) {
            // Any status other than a page load error resets this to null, clearing an error
            // shown earlier. A failed load of additional related packs is no page error.
            value = if (it is Status.Error && it.type != LoadDataType.ADDITIONAL_RELATED_PACKS) {
                it.throwable
            } else {
                null
            }
        }
    }
    /**
     * 動画プレイヤーコントローラーを読み込みます。
     *
     * @param story 再生するストーリー
     * @param pack 再生位置の算出に使うパック情報
     * @param playerInfo 再生位置などのプレイヤー情報
     */
    fun startPlayback(
        story: PlayableStory,
        pack: PackInfo?,
        playerInfo: Player.Info?
    ) {
        // When isNotAmazon is false nothing is loaded and no quality event is logged.
        if (!isNotAmazon) return
        // Playerを再生成するときに再生位置を補完するための値
        //   もし再生中のコントローラーから取得したPlayerInfoがあるならそれを使う
        //   次に、指定されたPackInfoから再生位置を算出
        val currentTimeMillis =
            if (playerInfo != null) {
                playerInfo.currentTimeMillis
            } else if (pack != null)
                // Example: with no playerInfo and a pack whose resumePositionMillis is 30000,
                // playback resumes at 30000. A playerInfo at 90000 would win over the pack, and
                // with both null playback starts at 0.
                pack.resumePositionMillis
            else 0

        // PlayerControllerの生成/再生開始
        controllerLoader.load(story, currentTimeMillis)

        // The quality is logged as "vdqlty" on every playback start, after the load is requested,
        // using the values in effect at that moment.
        val videoQualityLine = videoPlayerParameter.videoQualityLine
        val videoQuality = videoPlayerParameter.videoQuality(videoQualityLine)
        playerLogger.sendVideoQualityEvent("vdqlty", videoQualityLine, videoQuality, PlayerLogger.Page.RENTAL)
    }

    /**
     * Every click log in this class ends here, whether or not an ftid was added.
     */
    fun clickItem(linkUlt: LinkUlt?) {
        playerLogger.sendClickLog(linkUlt)
    }

    /**
     * もらったリンク情報にftidが入っていなければftidを追加
     */
    fun clickPackItem(linkUlt: LinkUlt) {
        // Copied into a local so that the null and empty checks smart-cast; the property is a var
        // that the pageUlt subscription can reassign.
        val ftid = ftid
        // A link that already has an ftid key keeps it. A null or empty ftid leaves the link as it
        // is.
        if (!linkUlt.customParameter.containsKey("ftid") && ftid != null && !ftid.isEmpty()) {
            clickItem(linkUlt.put("ftid", ftid))
        } else {
            clickItem(linkUlt)
        }
    }

    /**
     * At the end of a preview only the completion event is posted. Otherwise, when the next pack
     * is a SinglePack, it is loaded in place; any other next pack, or none, does nothing.
     */
    fun completePlayback() {
        if (controllerLoader.isPreviewPlayback) {
            _previewPlayCompleted.postValue(Irrelevant.INSTANCE)
        } else if (nextPlaybackPack.value is NextPlaybackPack.SinglePack) {
            (nextPlaybackPack.value as? NextPlaybackPack.SinglePack)?.let(
                dataLoader::loadPack)
        }
    }

    /**
     * Restarts the story the controller loader is playing, passing a null pack so the position
     * comes only from playerInfo. With the default null it restarts at 0. If no story is playing,
     * nothing happens.
     */
    fun replay(playerInfo: Player.Info? = null) {
        controllerLoader.playingStory?.let {
            startPlayback(it, null, playerInfo)
        }
    }

    fun selectMoreRelatedPacks(relatedPackData: RelatedPackData) {
        // A null endCursor means no further page exists, so the call fails with the last pack's id
        // in the message. The request uses this screen's fullPackId, not the related pack's id,
        // and its result arrives through additionalRelatedPacks.
        val endCursor = relatedPackData.endCursor
            ?: throw IllegalStateException(("Has not more pack data: "
                    + relatedPackData.packList[relatedPackData.packList.size - 1].fullPackId))

        // 追加の関連コンテンツデータを読み込み
        dataLoader.loadAdditionalRelatedPacks(
            rentalPlayerParams.fullPackId,
            20,
            endCursor)
    }

    /**
     * Reloads this screen's data for another pack instead of navigating, then logs the click with
     * the ftid rule of clickPackItem.
     */
    fun selectRelatedPack(pack: PackBase) {
        dataLoader.loadPack(pack)
        clickPackItem(pack.linkUlt)
    }

    /**
     * Unlike selectRelatedPack, this leaves the screen: the router opens the title's program, and
     * the click is logged without adding an ftid.
     */
    fun selectRelatedTitle(titleInfo: TitleInfo) {
        router.onNextRentalProgramWithTitleId(titleInfo.fullTitleId)
        clickItem(titleInfo.linkUlt)
    }

    /**
     * Called both by the view and by the init block when contents offer a single default pack.
     */
    fun selectSinglePlayablePack(playablePack: PlayablePack) {
        // playableなものは直ぐに再生
        if (playablePack.canPlayImmediately) {
            // Only packs that can play at once start playback; the others are just published, for
            // example so a rental offer can be shown.
            loadPlayerController(playablePack)
        }
        // Posted in both cases; switchAudioCaption later reads this value to pick the story for
        // the other caption type.
        _selectedSinglePlayablePack.postValue(playablePack)
    }

    /**
     * Logged as "chgqlty" and, unlike the start event, carries where the change came from.
     */
    fun sendChangeVideoQualityEventLog(
        line: VideoQualityLine,
        it: VideoQuality,
        from: PlayerLogger.From) {
        playerLogger.sendVideoQualityEvent(
            "chgqlty",
            line,
            it,
            PlayerLogger.Page.RENTAL,
            from)
    }

    fun sendGyaoStorePreviewCompletedLinkParameter() {
        // Sends one fixed link built from the strings "buy" and "buy_p" with an empty third value
        // and no parameters.
        playerLogger.sendImpression(listOf(LinkUlt("buy", "buy_p", "", emptyMap())))
    }

    fun sendPageView() {
        playerLogger.sendRentalPageView()
    }

    fun sendPlayerExceptionLog(
        contentType: ContentType,
        exception: Player.PlayerException,
        fullStoryId: FullStoryId) {
        playerExceptionLogger.sendPlayerExceptionLog(contentType, exception, fullStoryId)
    }
    /**
     * Gathers every qualifying link into one list and sends it as a single impression call. The
     * order is: next pack, related packs, single packs, title, buy link. Null arguments are
     * skipped.
     */
    fun sendPackImpression(
        linkUltPack: NextPlaybackPack.SinglePack?,
        packs: List<RelatedPack>?,
        singlePacks: List<RelatedPack>?,
        linkUltTitle: LinkUlt?,
        items: PurchasablePackItems?
    ) {
        val linkUlts = mutableListOf<LinkUlt>().apply {
            // The next pack and each related or single pack count only when both sec and slk are
            // non-empty; the title and buy links are added without that check.
            if (linkUltPack != null && linkUltPack.linkUlt.sec.isNotEmpty() && linkUltPack.linkUlt.slk.isNotEmpty()) {
                val ftid = ftid
                if (ftid != null && !ftid.isEmpty()) {
                    add(linkUltPack.linkUlt.put("ftid", ftid))
                } else {
                    add(linkUltPack.linkUlt)
                }
            }
            if (packs != null) {
                // pos is one-based and counts the skipped packs too. For related packs [A valid, B
                // with empty sec, C valid], A gets pos "1" and C gets pos "3".
                addAll(packs.mapIndexedNotNull { index, pack ->
                    if (pack.linkUlt.sec.isNotEmpty() && pack.linkUlt.slk.isNotEmpty()) {
                        pack.linkUlt.copy(pos = (index + 1).toString())
                    } else {
                        null
                    }
                })
            }
            if (singlePacks != null) {
                addAll(singlePacks.mapNotNull { pack ->
                    if (pack.linkUlt.sec.isNotEmpty() && pack.linkUlt.slk.isNotEmpty()) {
                        // Single packs get the ftid, not a position, and only when the ftid is
                        // non-null and non-empty.
                        val ftid = ftid
                        if (ftid != null && !ftid.isEmpty()) {
                            pack.linkUlt.put("ftid", ftid)
                        } else {
                            pack.linkUlt
                        }
                    } else {
                        null
                    }
                })
            }
            if (linkUltTitle != null) {
                add(linkUltTitle)
            }
            // The two cases do not cover every state: items that are neither all unpurchased nor
            // mixed add no buy link, and neither do null items or items with nothing purchasable.
            if (items != null && !items.hasNoPurchasableItems) {
                when {
                    items.allItemsUnPurchased -> add(LinkUlt("buy", "buy_b", "", emptyMap()))
                    items.hasPurchasedAndUnPurchasedItems -> add(LinkUlt("buy", "buy_other", "", emptyMap()))
                }
            }
        }
        // An empty list sends nothing, so the logger never receives an empty impression.
        if (linkUlts.isNotEmpty()) {
            playerLogger.sendImpression(linkUlts)
        }
    }

    fun sendShareEventLog(id: String, from: PlayerLogger.From) {
        playerLogger.sendShareEvent(id, PlayerLogger.Page.RENTAL, from)
    }

    fun sendUserActionAndAnalyticsViewLog() {
        playerLogger.sendUserActionAndAnalyticsViewLog()
    }

    /**
     * selectedPackInfo is set only when pack info and playable contents have arrived together; a
     * call before that throws NullPointerException.
     */
    fun getShareData(from: PlayerLogger.From): PlayerShareData {
        return PlayerShareData.create(selectedPackInfo!!, from)
    }

    /**
     * Nothing is saved or posted when no pack is selected or the pack has no story for the
     * switched type, so the stored caption type changes only together with a posted story.
     */
    fun switchAudioCaption() {
        val audioCaptionType =
            videoPlayerParameter.audioCaptionType.switch()
        val story = selectedSinglePlayablePack.value
            ?.playableStoryBy(
                audioCaptionType) ?: return
        videoPlayerParameter.saveAudioCaptionType(audioCaptionType)
        _audioCaptionSwitched.postValue(story)
    }

    /**
     * Picks the story that matches the current caption type; the resume position comes from
     * selectedPackInfo, or 0 when it is still null.
     */
    fun loadPlayerController(playablePack: PlayablePack) {
        startPlayback(
            playablePack.playableStoryBy(videoPlayerParameter.audioCaptionType),
            selectedPackInfo,
            null)
    }

    /**
     * A non-null playerInfo overrides the pack's resume position, as in startPlayback.
     */
    fun loadPlayerController(playableStory: PlayableStory, playerInfo: Player.Info? = null) {
        startPlayback(
            playableStory,
            selectedPackInfo,
            playerInfo)
    }

    /**
     * Set from the "ftid" entry of each pageUlt emission; it is null until then, and null again
     * when the map lacks that key.
     */
    internal var ftid: String? = null

    /**
     * Written only by the pack info and playable contents pairing in init; read for resume
     * positions and share data.
     */
    private var selectedPackInfo: PackInfo? = null

    internal var currentPurchasablePackItems: PurchasablePackItems? = null

    internal var relatedContentListData: RelatedContentListData? = null

    /**
     * The loader is cleared before the subscriptions are disposed, so no further values are posted
     * into LiveData after the model is cleared.
     */
    override fun onCleared() {
        dataLoader.clear()
        disposables.clear()
        super.onCleared()
    }

    companion object {}

    /**
     * Every subscription is added to disposables before loadAll runs, so the first load's
     * emissions all reach the LiveData fields.
     */
    init {
        // コントローラローダーの購読
        disposables += controllerLoader.playerController()
            .subscribe { _playerController.postValue(it) }

        // 各種データローダの購読
        disposables.addAll(
            dataLoader.status()
                .doOnNext { if (it is Status.Error) it.throwable.printStackTrace() }
                .subscribe { status.postValue(it) },

            dataLoader.initialized()
                .subscribe(UiEventConsumer(this, 3)),

            dataLoader.titleInfo()
                .subscribe { titleInfo.postValue(it) },

            dataLoader.packInfo()
                .subscribe { _packInfo.postValue(it) },

            dataLoader.purchasablePackList()
                .subscribe { purchasablePacks.postValue(it) },

            dataLoader.nextPlaybackPack()
                .subscribe { _nextPlaybackPack.postValue(it) },

            Observable.zip(
                dataLoader.titleRelatedPacks(),
                dataLoader.titleInfo(),
                BiFunction { packs: TitleRelatedPacks, info: TitleInfo ->
                    TitleAndRelatedPacks(packs, info)
                })
                .subscribe { _titleAndRelatedContents.postValue(it) },

            Observable.zip(
                dataLoader.packInfo(),
                dataLoader.playableContents(),
                BiFunction { info: PackInfo, contents: PlayableContents ->
                    Pair(info, contents)
                })
                .subscribe { (info, contents) ->
                    selectedPackInfo = info
                    // The pack that opening the player plays: one pack plays (or asks to be rented),
                    // several rental packs go to the chooser, none leaves the no-playable-pack view.
                    when (val pack = contents.defaultPlayablePack()) {
                        // On null, the pack info itself is posted for the no-playable-pack view.
                        // In the chooser branch, filterIsInstance drops every entry that is not a
                        // PlayableRentalPack.
                        null -> _noPlayablePack.postValue(info)
                        is PlayablePack.MultiPlayablePack -> _playPackChooserData.postValue(
                            PlayPackChooserData(info, pack.playablePackList.filterIsInstance<PlayablePack.PlayableRentalPack>()))
                        else -> selectSinglePlayablePack(pack)
                    }
                },

            Observable.zip(
                dataLoader.packInfo(),
                dataLoader.purchasablePackList(),
                BiFunction { info: PackInfo, packs: PurchasablePacks ->
                    InfoViewPackInfo(info, packs)
                })
                .subscribe {
                    // zip pairs the nth pack info with the nth purchasable list; if one stream
                    // emits more often, its extras wait for a partner. titleAndPurchasablePack
                    // below uses combineLatest, which instead pairs each new value with the latest
                    // of the other stream.
                    _infoViewPackInfo.postValue(it)
                },

            dataLoader.additionalRelatedPacks()
                .subscribe { _additionalRelatedSinglePacks.postValue(it) },

            dataLoader.pageUlt()
                .subscribe { ftid = it.map["ftid"] },

            // A full response logs its next pack, both related pack lists, the title and its
            // purchase links.
            dataLoader.representedSinglePackAll()
                .subscribe {
                    // A next pack that is not a SinglePack contributes no next-pack link; the buy
                    // link follows this response's own purchasable packs.
                    sendPackImpression(
                        it.nextPlaybackPack as? NextPlaybackPack.SinglePack,
                        it.titleRelatedPacks.trailerPacks.packList,
                        it.titleRelatedPacks.singlePacks.packList,
                        it.titleInfo.linkUlt,
                        PurchasablePackItems(it.purchasablePacks))
                },

            dataLoader.representedTrailerPackAll()
                .subscribe {
                    // A trailer response logs no next pack and no buy link, only its related packs
                    // and title.
                    sendPackImpression(
                        null,
                        it.titleRelatedPacks.trailerPacks.packList,
                        it.titleRelatedPacks.singlePacks.packList,
                        it.titleInfo.linkUlt,
                        null)
                },

            // A single pack response carries no related packs: its next pack is logged instead.
            dataLoader.representedSinglePack()
                .subscribe {
                    // The buy link uses the last value applied to purchasablePacks, not this
                    // response. Because postValue applies values later, it may lag behind, and
                    // while it is still null no buy link is sent.
                    sendPackImpression(it.nextPlaybackPack as? NextPlaybackPack.SinglePack, null, null, null,
                        purchasablePacks.value?.let { packs -> PurchasablePackItems(packs) })
                },

            Observable.combineLatest(
                dataLoader.titleInfo(),
                dataLoader.purchasablePackList(),
                BiFunction { info: TitleInfo, packs: PurchasablePacks ->
                    TitleAndPurchasablePack(info, PurchasablePackItems(packs))
                })
                .subscribe { _titleAndPurchasablePack.postValue(it) })

        // データローダーの呼び出し
        dataLoader.loadAll(rentalPlayerParams)
    }
}
