/*
 * Wraps four player views (main, cast main, ad, cast ad) behind one object that hands them to a
 * castable ad-insertion controller and exposes its state as Rx streams. setPlayerController must
 * be called first: it wires the views into the controller, then watches view attach events to
 * publish which view is on screen as a ContentType and merges control-visibility changes into a
 * BehaviorSubject. Callers observe these through contentTypeObservable and
 * setControlVisibilityListener. releasePlayerController drops the controller and resets both
 * subjects to UNKNOWN and false so another can be set, while release also tears down the views.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import jp.co.weltalin.gyao.android.app.sd.common.Irrelevant
import jp.co.weltalin.gyao.android.app.ui.player.adapter.GyaoEpisodeVideoItem
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerView

class PlayerViewFacade(
    context: Context,
    bottomSheetExpandedListener: () -> Unit,
    nextVideoButtonClickListener: (GyaoEpisodeVideoItem) -> Unit,
    videoListItemClickListener: (GyaoEpisodeVideoItem) -> Unit
) {

  /**
   * Null until setPlayerController and again after releasePlayerController; in that state getView,
   * activate and the observable getters throw, while start, suspend and setPlaybackParameters do
   * nothing.
   */
  private var playerController: CastableAdInsertionPlayerController? = null

  /**
   * The views are built once per facade and reused across controllers; only release() calls their
   * release.
   */
  private val mainPlayerView =
    MainPlayerView(context,
        bottomSheetExpandedListener = bottomSheetExpandedListener,
        nextVideoButtonClickListener = nextVideoButtonClickListener,
        videoListItemClickListener = videoListItemClickListener)
  private val adPlayerView = AdPlayerView(context)
  private val castMainPlayerView = CastMainPlayerView(context)
  /**
   * The cast ad view uses the same AdPlayerView class as the local ad view.
   */
  private val castAdPlayerView = AdPlayerView(context)

  fun setVideo(videoUniId: VideoUniId) {
    mainPlayerView.setVideoUniId(videoUniId)
  }

  fun setPlayerController(playerController: CastableAdInsertionPlayerController) {
    this.playerController = playerController

    playerController.setMainPlayerView(mainPlayerView)
    playerController.setCastPlayerView(castMainPlayerView)
    playerController.setAdPlayerView(adPlayerView)
    playerController.setCastAdPlayerView(castAdPlayerView)

    // Disposing first keeps a repeated call from leaving an earlier attach subscription running.
    // The field is declared further down but is already initialised here, since all property
    // initialisers run in the constructor.
    contentTypeDisposable.dispose()
    // The most recently attached view decides the type: if adPlayerView attaches after
    // mainPlayerView, the subject holds ContentType.with(adPlayerView) until another view
    // attaches.
    contentTypeDisposable = Observable
        .merge(
            RxView.attaches(mainPlayerView).map { mainPlayerView as PlayerView },
            RxView.attaches(castMainPlayerView).map { castMainPlayerView as PlayerView },
            RxView.attaches(adPlayerView).map { adPlayerView as PlayerView },
            RxView.attaches(castAdPlayerView).map { castAdPlayerView as PlayerView }
        )
        .map { ContentType.with(it) }
        .subscribe { contentTypeSubject.onNext(it) }

    // コントローラーの表示状態の監視を行う
    // アタッチされた時は最新の表示状態を、アタッチ中は表示状態の変化を通知する
    controlVisibleSubject.onNext(true)
    // Visibility starts as true before any view reports. For each view, an attach replays its last
    // visibility through withLatestFrom (nothing if it has not reported yet), and while attached
    // each change passes the isAttachedToWindow filter, so a detached view cannot overwrite the
    // shown view's state. castAdPlayerView is not part of this merge.
    controlVisibleDisposable.dispose()
    controlVisibleDisposable = Observable.merge(
        // Main動画が再生されるPlayerViewを監視する
        Observable.merge(
            RxView.attaches(mainPlayerView).map { Irrelevant.INSTANCE }
                .withLatestFrom(mainPlayerView.controlVisibility(), BiFunction { source: Irrelevant, item: Boolean -> item }),
            mainPlayerView.controlVisibility()
                .filter { ViewCompat.isAttachedToWindow(mainPlayerView) }
        ),
        // Ad動画が再生されるPlayerViewを監視する
        Observable.merge(
            RxView.attaches(adPlayerView).map { Irrelevant.INSTANCE }.withLatestFrom(adPlayerView.controlVisibility(), BiFunction { source: Irrelevant, item: Boolean -> item }),
            adPlayerView.controlVisibility()
                .filter { ViewCompat.isAttachedToWindow(adPlayerView) }
        ),
        // Cast中動画が再生されるPlayerViewを監視する
        Observable.merge(
            RxView.attaches(castMainPlayerView).map { Irrelevant.INSTANCE }.withLatestFrom(castMainPlayerView.controlVisibility(), BiFunction { source: Irrelevant, item: Boolean -> item }),
            castMainPlayerView.controlVisibility()
                .filter { ViewCompat.isAttachedToWindow(castMainPlayerView) }
        )
    ).subscribe { controlVisibleSubject.onNext(it) }

    // Restarts the play icon animation against the new controller's status.
    startIconAnimation()
  }

  // 画質と再生スピードを設定する
  fun setPlaybackParameters(bitrate: Int, speed: Float) {
    // Without a controller the bitrate and speed are not stored anywhere.
    playerController?.setPlaybackParameters(PlayerController.PlaybackParameters(
        bitrate,
        Player.PlaybackSpeed(speed)
    ))
  }

  /**
   * Starts at UNKNOWN and returns to it on releasePlayerController; new subscribers get the
   * current value at once.
   */
  private val contentTypeSubject = BehaviorSubject.createDefault<ContentType>(ContentType.UNKNOWN)
  private var contentTypeDisposable: Disposable = Disposables.empty()

  /**
   * The !! cannot fail because the subject has a default and only receives non-null values.
   */
  fun contentType() = contentTypeSubject.value!!

  fun contentTypeObservable(): Observable<ContentType> = contentTypeSubject

  fun getView(): View {
    return playerController?.view ?: throw IllegalStateException("call setPlayerController() first")
  }

  fun getInfo(): Player.Info? {
    return playerController?.info
  }

  fun activate() {
    val controller = playerController ?: throw IllegalStateException("call setPlayerController() first")
    controller.activate()
  }

  fun start() {
    playerController?.start()
  }

  fun suspend() {
    playerController?.suspend()
  }

  fun releasePlayerController() {
    // Observers see UNKNOWN and false before the controller is released. The attach-based content
    // type subscription stays alive until release() or the next setPlayerController.
    contentTypeSubject.onNext(ContentType.UNKNOWN)
    controlVisibleDisposable.dispose()
    controlVisibleSubject.onNext(false)
    playingStatusDisposable.dispose()
    playerController?.release()
    playerController = null
  }

  /**
   * Final teardown: on top of releasePlayerController it stops the content type stream and
   * releases every view.
   */
  fun release() {
    releasePlayerController()

    contentTypeDisposable.dispose()
    mainPlayerView.release()
    adPlayerView.release()
    castMainPlayerView.release()
    castAdPlayerView.release()
  }

  fun statusObservable(): Observable<Player.Status> {
    return playerController?.status ?: throw IllegalStateException("call setPlayerController() first")
  }

  fun errorObservable(): Observable<Player.PlayerException> {
    return playerController?.error() ?: throw IllegalStateException("call setPlayerController() first")
  }

  fun adErrorObservable(): Observable<Player.PlayerException> {
    return playerController?.adError() ?: throw IllegalStateException("call setPlayerController() first")
  }

  /**
   * The same insets go to all four views, so whichever is attached lays out alike.
   */
  fun setInset(inset: WindowInsetsCompat) {
    mainPlayerView.setInset(inset)
    castMainPlayerView.setInset(inset)
    adPlayerView.setInset(inset)
    castAdPlayerView.setInset(inset)
  }

  fun setApplyInset(isFullscreen: Boolean) {
    mainPlayerView.applyInsets(isFullscreen)
    castMainPlayerView.applyInsets(isFullscreen)
    adPlayerView.applyInsets(isFullscreen)
    castAdPlayerView.applyInsets(isFullscreen)
  }

  fun setFullscreen(fullscreen: Boolean) {
    mainPlayerView.setFullscreen(fullscreen)
    // Resubscribes to status so the main view's animation state is pushed again right after its
    // fullscreen change.
    startIconAnimation()
    castMainPlayerView.setFullscreen(fullscreen)
    adPlayerView.setFullscreen(fullscreen)
    castAdPlayerView.setFullscreen(fullscreen)
  }

  fun setScaleButtonClickListener(l: View.OnClickListener) {
    mainPlayerView.scaleButton.setOnClickListener(l)
    castMainPlayerView.scaleButton.setOnClickListener(l)
    adPlayerView.scaleButton.setOnClickListener(l)
    castAdPlayerView.scaleButton.setOnClickListener(l)
  }

  private var adDisposable: Disposable = Disposables.empty()

  /**
   * Passing null only removes the previous listener; otherwise detail clicks from either ad view
   * reach it.
   */
  fun setAdClickListener(l: ((String) -> Unit)?) {
    adDisposable.dispose()
    l?.let {
      adDisposable = Observable.merge(
          adPlayerView.detailClicked(),
          castAdPlayerView.detailClicked()
      ).subscribe {
        l.invoke(it)
      }
    }
  }

  fun setVideoList(list: GyaoEpisodes) {
    mainPlayerView.setVideoList(list)
  }

  fun setTitle(title: ProgramTitle) {
    mainPlayerView.setTitle(title)
  }

  private var playingStatusDisposable = Disposables.empty()

  /**
   * Status is subscribed on io and delivered on the main thread because setAnimationStatus touches
   * the view; PLAYING maps to true and any other status to false. With no controller it only
   * cancels the old subscription.
   */
  private fun startIconAnimation() {
    playingStatusDisposable.dispose()

    playerController?.let { controller ->
      playingStatusDisposable = controller.status
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            mainPlayerView.setAnimationStatus(it == Player.Status.PLAYING)
          }
    }
  }

  /**
   * Default false; setPlayerController pushes true and releasePlayerController pushes false.
   */
  private val controlVisibleSubject = BehaviorSubject.createDefault(false)
  private var controlVisibleDisposable: Disposable = Disposables.empty()
  private var controlVisibilityDisposable: Disposable = Disposables.empty()
  /**
   * The new listener gets the current value at once, then each change, all on the main thread;
   * null just unsubscribes.
   */
  fun setControlVisibilityListener(l: ((Boolean) -> Unit)?) {
    controlVisibilityDisposable.dispose()
    l?.let {
      controlVisibilityDisposable = controlVisibleSubject
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { l.invoke(it) }
    }
  }

  /**
   * The false fallback is not reached, since the subject always holds a value.
   */
  fun isControlVisible() = controlVisibleSubject.value ?: false

}
