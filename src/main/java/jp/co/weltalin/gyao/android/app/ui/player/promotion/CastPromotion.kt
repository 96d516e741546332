/*
 * Combines player-state and cast-availability events into show/hide decisions for a cast
 * promotion, and keeps a persisted flag recording whether it was shown. Callers push values
 * through the setters. shouldShowObservable merges the latest of both streams through
 * CastPromotionFilter, which is handed this instance.
 */
package jp.co.weltalin.gyao.android.app.ui.player.promotion

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import unnamed.CastPromotionFilter

class CastPromotion(
    private val pref: SharedPreferences,
    favoriteSnackbar: FavoriteSnackbar,
    val castManager: CastManager
) {

    /**
     * A PublishSubject holds no value, so states pushed before shouldShowObservable is subscribed
     * are dropped.
     */
    private val playerStateSubject = PublishSubject.create<State>()
    private val castAvailableSubject = PublishSubject.create<Boolean>()
    var externalPlaybackAllowed: Boolean = false

    val favoriteSnackbarClosed = favoriteSnackbar.isFavoriteSnackbarClosed
    fun isShowed() = pref.getBoolean(KEY_CAST_PROMOTION_EXECUTED, false)

    fun setCastAvailable(castAvailable: Boolean) = castAvailableSubject.onNext(castAvailable)

    fun setExternalPlaybackPermission(permission: ExternalPlaybackPermission) {
        externalPlaybackAllowed = permission.value
    }

    fun setPlayerState(state: State) = playerStateSubject.onNext(state)

    fun setShowed(value: Boolean) =
        pref.edit().putBoolean(KEY_CAST_PROMOTION_EXECUTED, value).apply()

    /**
     * combineLatest emits nothing until both a player state and a cast-availability value have
     * arrived after subscription.
     */
    fun shouldShowObservable(): Observable<Boolean> {
        return Observable.combineLatest(
            playerStateSubject,
            castAvailableSubject,
            CastPromotionFilter(this)
        )
    }

    companion object {
        private const val KEY_CAST_PROMOTION_EXECUTED = "cast_promotion_executed"
    }
}
