/*
 * Connects one castable ad-insertion player controller to four player views (main, ad, cast main
 * and cast ad) and turns their Rx event streams into the caller's callbacks. The init block
 * registers the views with the controller and subscribes to ad events, errors, completion, attach
 * events and control visibility, collecting those subscriptions in one composite. The status
 * subscription is held apart, because it is replaced each time observeStatus runs. Shared state is
 * currentContentType, set from whichever view attached last, and controlVisibleSubject, which
 * merges visibility reported by the views with visibility forced by player status. onCleared
 * disposes the subscriptions and releases the controller and every view.
 */
package jp.co.weltalin.gyao.android.app.ui.player.view

import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxbinding4.view.attaches
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.recommendlist.RecommendVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.PlayerVideoListAdapter
import jp.co.weltalin.gyao.android.app.ui.player.videolist.VideoListItem
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * Program and video are captured once, so every callback that reports them passes the values given
 * at construction, whatever the controller plays later.
 */
internal class PlayerViewFacade<P : PlayerProgram, V : PlayerVideo, E : VideoListItem>(
    context: Context,
    playerController: CastableAdInsertionPlayerController,
    program: P,
    video: V,
    adapter: PlayerVideoListAdapter<E>,
    recommendAdapter: RecommendVideoListAdapter,
    taskList: List<PlayerTask>,
    // Event Handler of MainPlayerView
    bottomSheetExpandedListener: (PlayerLogger.ListType) -> Unit,
    nextVideoButtonClickListener: (E, PlayerLogger.ListType) -> Unit,
    scaleButtonClickListener: View.OnClickListener,
    // Event Handler of AdPlayer
    adClickListener: (String) -> Unit,
    iIconClickListener: (String) -> Unit,
    controlVisibilityListener: (Boolean) -> Unit,
    contentTypeChangeListener: (ContentType, V) -> Unit,
    playCompletedListener: (P) -> Unit,
    playerErrorListener: (Player.PlayerException, VideoUniId, ContentType) -> Unit,
    playerAdErrorListener: (Player.PlayerException, VideoUniId) -> Unit,
    playerPreparedListener: (Unit) -> Unit,
    adListener: (Vast.Ad?) -> Unit
) {
    private val playerController = playerController

    internal val videoListAdapter = adapter
    private val playerTasks = taskList

    // MainView for each ContentType
    private val mainPlayerView: MainPlayerView<E> = MainPlayerView(
        context,
        null,
        videoListAdapter,
        recommendAdapter,
        bottomSheetExpandedListener,
        nextVideoButtonClickListener
    )
    private val adPlayerView: AdPlayerView = AdPlayerView(
        context,
        null
    )
    private val castMainPlayerView: CastMainPlayerView = CastMainPlayerView(
        context,
        null
    )
    internal val castAdPlayerView: AdPlayerView = AdPlayerView(
        context,
        null
    )

    /**
     * Starts at false and keeps the latest visibility. isControlVisible reads it, and the init
     * block forwards every value to controlVisibilityListener on the main thread.
     */
    internal val controlVisibleSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts as an empty disposable so observeStatus can dispose it unconditionally, even on its
     * first call.
     */
    private var statusDisposable: Disposable = Disposable.empty()
    private val disposables = CompositeDisposable()
    /**
     * Read by currentPlayerRatio and attached to every main player error. Only the attach
     * subscription in init writes it.
     */
    private var currentContentType: ContentType = ContentType.UNKNOWN

    // the ad's ratio while an ad is shown, 16:9 otherwise
    val currentPlayerRatio: Float get() =
        when(currentContentType) {
            // UNKNOWN and MAIN both fall to the else branch, so before any view attaches the ratio
            // is 16:9.
            ContentType.AD -> adPlayerView.currentAspectRatio
            else -> 1.7777778f
        }

    val info: Player.Info? get() =
        playerController.info

    val view: View get() =
        playerController.view

    /**
     * The subject's value is typed nullable, so this falls back to false.
     */
    val isControlVisible: Boolean get() =
        controlVisibleSubject.value ?: false

    /**
     * The subject is set to false first, so isControlVisible reads false afterwards. Subscriptions
     * are disposed before the controller and views are released, so their streams no longer reach
     * the callbacks.
     */
    fun onCleared() {
        controlVisibleSubject.onNext(false)
        disposables.clear()
        statusDisposable.dispose()
        playerController.release()
        mainPlayerView.release()
        adPlayerView.release()
        castMainPlayerView.release()
        castAdPlayerView.release()
    }

    fun pause() =
        playerController.pause()

    /**
     * Calls observeStatus, which replaces the status subscription. The next non-BUFFERING status
     * after a fullscreen change therefore pushes the controls visible again.
     */
    fun setFullscreen(fullscreen: Boolean) {
        mainPlayerView.setFullscreen(fullscreen)
        observeStatus()
        castMainPlayerView.setFullscreen(fullscreen)
        adPlayerView.setFullscreen(fullscreen)
        castAdPlayerView.setFullscreen(fullscreen)
        // Only tasks that are StreamLogTask receive the flag, and other task types are skipped.
        playerTasks.mapNotNull { it as? StreamLogTask }.forEach {
            it.setFullscreen(fullscreen)
        }
    }

    fun setInset(inset: WindowInsetsCompat) {
        mainPlayerView.setInset(inset)
        castMainPlayerView.setInset(inset)
        adPlayerView.setInset(inset)
        castAdPlayerView.setInset(inset)
    }

    /**
     * Bitrate and speed are always sent together in one PlaybackParameters, with the speed wrapped
     * in PlaybackSpeed.
     */
    fun setPlaybackParameters(bitrate: Int,
                              speed: Float
    ) {
        playerController.setPlaybackParameters(
            PlayerController.PlaybackParameters(
                bitrate,
                Player.PlaybackSpeed(speed)
            )
        )
    }

    fun setRecommendationsListVisibility(isVisible: Boolean) {
        mainPlayerView.setRecommendationsListVisibility(isVisible)
    }

    fun start() {
        // Activate -> Start
        playerController.activate()
        playerController.start()
    }

    fun suspend() =
        playerController.suspend()

    /**
     * Only one status subscription is kept at a time. BUFFERING leaves visibility as it is, and
     * any other status forces the controls visible.
     */
    private fun observeStatus() {
        statusDisposable.dispose()
        // Subscribes on the io scheduler and delivers on the main thread, so this path feeds
        // controlVisibleSubject from the main thread.
        statusDisposable = playerController.status
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    Player.Status.BUFFERING -> Unit
                    else -> controlVisibleSubject.onNext(true)
                }
            }
    }

    /**
     * Order matters: the views are registered with the controller before any subscription, the
     * default visibility of true is pushed before the view visibility streams are merged, and the
     * status subscription starts last.
     */
    init {
        // the equivalent UNKNOWN type
        val defaultContentType = currentContentType

        // Set the video Id
        videoListAdapter.setVideoUniId(video.videoUniId)

        // UI Register
        this.playerController.setMainPlayerView(mainPlayerView)
        this.playerController.setCastPlayerView(castMainPlayerView)
        this.playerController.setAdPlayerView(adPlayerView)
        this.playerController.setCastAdPlayerView(castAdPlayerView)

        // Scale Button
        mainPlayerView.scaleButton.setOnClickListener(scaleButtonClickListener)
        // All four views share one listener, so the click alone does not tell the caller which
        // view was tapped.
        castMainPlayerView.scaleButton.setOnClickListener(scaleButtonClickListener)
        adPlayerView.scaleButton.setOnClickListener(scaleButtonClickListener)
        castAdPlayerView.scaleButton.setOnClickListener(scaleButtonClickListener)

        // AdPlayerView
        Observable
            .merge(
                adPlayerView.vastAd(),
                castAdPlayerView.vastAd()
            )
            .subscribe { adListener(it.ad) }
            .addTo(disposables)

        // Merging the local and cast ad views lets either one drive a single callback. The vastAd
        // and iconClicked streams above and below are merged the same way.
        Observable
            .merge(
                adPlayerView.detailClicked(),
                castAdPlayerView.detailClicked()
            )
            .subscribe { adClickListener(it) }
            .addTo(disposables)

        Observable
            .merge(
                adPlayerView.iconClicked(),
                castAdPlayerView.iconClicked()
            )
            .subscribe { iIconClickListener(it) }
            .addTo(disposables)

        // Events
        controlVisibleSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controlVisibilityListener.invoke(it) }
            .addTo(disposables)

        // Only COMPLETED reaches the callback, and it always gets the program this facade was built
        // with.
        playerController.status
            .filter { it == Player.Status.COMPLETED }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playCompletedListener(program) }
            .addTo(disposables)

        // The error is reported with the content type current when it arrives, so the caller can
        // tell whether the main content or an ad was showing.
        playerController.error()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { err ->
                playerErrorListener(err, video.videoUniId, currentContentType)
            }
            .addTo(disposables)

        // Unlike the main error stream, no scheduler is applied, so this callback runs on whatever
        // thread adError emits on.
        playerController.adError()
            .subscribe { err ->
                playerAdErrorListener(err, video.videoUniId)
            }
            .addTo(disposables)

        // The content type follows whichever player view was attached last
        Observable
            .merge(
                mainPlayerView
                    .attaches()
                    .map { mainPlayerView },
                castMainPlayerView
                    .attaches()
                    .map { castMainPlayerView },
                adPlayerView
                    .attaches()
                    .map { adPlayerView },
                castAdPlayerView
                    .attaches()
                    .map { castAdPlayerView }
            )
            .map { if (it is AdPlayerView) ContentType.AD else ContentType.MAIN }
            .startWithItem(defaultContentType)
            .subscribe {
                // startWithItem emits UNKNOWN as soon as the subscription is made, so the listener
                // is called once during construction. For example, if the ad view attaches and
                // then the main view attaches, the listener gets UNKNOWN, AD and then MAIN. Both
                // ad views map to AD.
                currentContentType = it
                contentTypeChangeListener(it, video)
            }
            .addTo(disposables)

        // Controls start visible until one of the views below reports otherwise.
        controlVisibleSubject.onNext(true)
        // For each of the main, ad and cast main views, an attach replays that view's latest
        // visibility. After that, visibility changes pass only while the view is attached, so a
        // detached view cannot hide or show the controls. With withLatestFrom, an attach is
        // dropped if the view has not yet emitted any visibility.
        Observable
            .merge(
                Observable.merge(
                    mainPlayerView.attaches()
                        .withLatestFrom(mainPlayerView.controlVisibility()) { _, isVisible ->
                            isVisible
                        },
                    mainPlayerView.controlVisibility()
                        .filter { mainPlayerView.isAttachedToWindow }
                ),
                Observable.merge(
                    adPlayerView.attaches()
                        .withLatestFrom(adPlayerView.controlVisibility()) { _, isVisible ->
                            isVisible
                        },
                    adPlayerView.controlVisibility()
                        .filter { adPlayerView.isAttachedToWindow }
                ),
                Observable.merge(
                    castMainPlayerView.attaches()
                        .withLatestFrom(castMainPlayerView.controlVisibility()) { _, isVisible ->
                            isVisible
                        },
                    castMainPlayerView.controlVisibility()
                        .filter { castMainPlayerView.isAttachedToWindow }
                )
            )
            .subscribe {
                controlVisibleSubject.onNext(it)
            }
            .addTo(disposables)

        // Prepared events from the local main and ad views share one callback.
        Observable.merge(
            adPlayerView
                .playerPrepared(),
            mainPlayerView
                .playerPrepared()
        )
            .subscribe { playerPreparedListener.invoke(it) }
            .addTo(disposables)

        // Status
        observeStatus()
    }
}
