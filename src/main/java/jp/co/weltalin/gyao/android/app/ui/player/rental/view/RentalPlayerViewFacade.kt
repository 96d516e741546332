/*
 * Builds a RentalMainPlayerView, hands it to the controller, and turns the controller's and view's
 * Rx streams into plain listener callbacks. Each attach of the view reports MAIN as the content
 * type. A COMPLETED status fires the completion listener. Errors are reported with the story id
 * and the content type current at that moment. Control visibility is relayed through the
 * controlVisible subject. Every subscription sits in one CompositeDisposable that release() clears
 * before releasing the controller and the view, while start, suspend and playback settings pass
 * straight through to the controller.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import android.content.Context
import android.view.View

import androidx.core.view.WindowInsetsCompat

import com.jakewharton.rxbinding4.view.attaches

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject

import jp.co.weltalin.gyao.android.app.ui.player.model.ContentType
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask

/**
 * Wraps a CyreRixPlayerController and its main view. The subscriptions made in init live until
 * release().
 */
class RentalPlayerViewFacade(
    context: Context,
    private val playerController: CyreRixPlayerController,
    playableStory: PlayableStory,
    private val taskList: List<PlayerTask>,
    scaleButtonClickListener: View.OnClickListener,
    controlVisibilityListener: (Boolean) -> Unit,
    contentTypeChangeListener: (ContentType, PlayableStory?) -> Unit,
    playCompletedListener: () -> Unit,
    playerErrorListener: (Player.PlayerException, FullStoryId, ContentType) -> Unit
) {
    private val mainPlayerView = RentalMainPlayerView(context, null)

    internal var currentContentType = ContentType.UNKNOWN

    /**
     * Starts as true, so the !! in isControlVisible never meets null. Because of
     * distinctUntilChanged below, the listener gets this initial true once and after that only
     * real changes.
     */
    internal val controlVisible = BehaviorSubject.createDefault(true)

    private val disposables = CompositeDisposable()

    init {
        playerController.setMainPlayerView(mainPlayerView)
        mainPlayerView.scaleButton.setOnClickListener(scaleButtonClickListener)
        if (playableStory.isPreview) {
            mainPlayerView.showPreviewText()
        } else {
            mainPlayerView.hidePreviewText()
        }

        disposables += controlVisible
            .distinctUntilChanged()
            .subscribe { controlVisibilityListener.invoke(it) }

        // startWithItem emits the current value (UNKNOWN at construction) at once. The listener
        // therefore gets (UNKNOWN, story) immediately and (MAIN, story) on each attach.
        disposables += mainPlayerView.attaches()
            .map { ContentType.MAIN }
            .startWithItem(currentContentType)
            .subscribe {
                currentContentType = it
                contentTypeChangeListener(it, playableStory)
            }

        disposables += playerController.status
            .filter { it == Player.Status.COMPLETED }
            .subscribe { playCompletedListener() }

        // currentContentType is read when the error arrives, so an error before the first attach
        // is reported with UNKNOWN.
        disposables += playerController.error()
            .subscribe { playerErrorListener(it, playableStory.fullStoryId, currentContentType) }

        // On attach the latest control visibility is re-emitted; later changes pass only while attached
        disposables += Observable
            .merge(
                mainPlayerView.attaches()
                    .withLatestFrom(
                        mainPlayerView.controlVisibility(),
                        BiFunction<Unit, Boolean, Boolean> { _, visible -> visible }
                    ),
                mainPlayerView.controlVisibility()
                    .filter { mainPlayerView.isAttachedToWindow }
            )
            .subscribe { controlVisible.onNext(it) }
    }

    val info: Player.Info
        get() = playerController.info

    val view: View
        get() = playerController.view

    val isControlVisible: Boolean
        get() = controlVisible.value!!

    fun release() {
        // Pushing false before clearing lets the visibility listener see the controls as hidden
        // one last time; after clear() nothing more is forwarded.
        controlVisible.onNext(false)
        disposables.clear()
        playerController.release()
        mainPlayerView.release()
    }

    fun setFullscreen(fullscreen: Boolean) {
        mainPlayerView.setFullscreen(fullscreen)
        // Only tasks of type StreamLogTask get the flag; every other task in taskList is left
        // alone.
        taskList.filterIsInstance<StreamLogTask>().forEach {
            it.setFullscreen(fullscreen)
        }
    }

    fun setInset(inset: WindowInsetsCompat) {
        mainPlayerView.setInset(inset)
    }

    /**
     * The speed is wrapped as given, for example 1.5f becomes Player.PlaybackSpeed(1.5f), and is
     * paired with the bitrate in a single PlaybackParameters.
     */
    fun setPlaybackParameters(bitrate: Int, speed: Float) {
        playerController.setPlaybackParameters(
            PlayerController.PlaybackParameters(
                bitrate,
                Player.PlaybackSpeed(speed)
            )
        )
    }

    fun start() {
        playerController.start()
    }

    fun suspend() {
        playerController.suspend()
    }
}
