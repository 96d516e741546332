/*
 * Hosts a player's video container plus a full-size black cover view, and receives Player objects
 * through a BehaviorSubject. init must run before release: it stores the views, subscribes the
 * setup and attach consumers to the subject, and adds the cover last so it draws above earlier
 * children. release empties the video container, releases the playback control and drops that
 * subscription. Fading works by animating the cover's alpha.
 */
package jp.co.weltalin.gyao.foundation.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import unnamed.PlayerAttachConsumer
import unnamed.PlayerSetupConsumer

open class PlayerView(context: Context?, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    internal lateinit var video: ViewGroup

    internal var playbackControl: PlaybackControl? = null

    private lateinit var screenView: View

    /**
     * A BehaviorSubject replays its latest Player to a new subscriber, so a player set before init
     * is still delivered when init subscribes.
     */
    var player: BehaviorSubject<Player> = BehaviorSubject.create<Player>()

    private val disposables = CompositeDisposable()

    /**
     * Nothing runs until subscription; the Observable emits no items and only completes when the
     * animation ends.
     */
    private fun animateAlpha(from: Float, to: Float, durationMillis: Long): Observable<Animator> = Observable.create<Animator> { subscriber ->
        screenView.alpha = from
        screenView.animate()
                .alpha(to)
                .setDuration(durationMillis)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        subscriber.onComplete()
                        screenView.alpha = 0F
                    }
                })
    }

    fun fadeIn(durationMillis: Long): Observable<Animator> =
            animateAlpha(1F, 0F, durationMillis)

    fun fadeOut(durationMillis: Long): Observable<Animator> =
            animateAlpha(0F, 1F, durationMillis)

    @JvmOverloads
    fun init(video: ViewGroup, playbackControl: PlaybackControl? = null) {
        this.video = video
        this.playbackControl = playbackControl

        disposables.add(player
                .doOnNext(PlayerSetupConsumer(this))
                .subscribe(PlayerAttachConsumer<Player>(this)))

        screenView = View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0F
        }
        addView(screenView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun player(): Observable<Player> = player.hide()

    open fun release() {
        video.removeAllViews()
        playbackControl?.release()

        disposables.clear()
    }

    open fun setPlayer(player: Player?) {
        // Null is ignored, so the subject keeps its last player.
        player ?: return
        this.player.onNext(player)
    }
}
