/*
 * Emits whether a cast promotion should be offered, recomputed each time player state or cast
 * availability is pushed in. combineLatest over the two PublishSubjects emits nothing until both
 * setters have been called, and values pushed before subscribing are lost. The other conditions
 * are read only when a pushed value arrives, so changing them alone emits nothing.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.model

import android.content.SharedPreferences

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.sd.ui.player.layout.State
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission

class CastPromotion(private val pref: SharedPreferences,
    favoriteSnackbar: FavoriteSnackbar,
    private val castManager: CastManager
) {

    companion object {
        private const val PREF_KEY_CAST_PROMOTION = "cast_promotion_executed"
    }

    /**
     * Stored in SharedPreferences, so the shown flag persists across instances; apply() writes
     * asynchronously.
     */
    var isShowed: Boolean
        get() = pref.getBoolean(PREF_KEY_CAST_PROMOTION, false)
        set(value) = pref.edit().putBoolean(PREF_KEY_CAST_PROMOTION, value).apply()
    private val playerStateSubject = PublishSubject.create<State>()
    private val castAvailableSubject = PublishSubject.create<Boolean>()
    /**
     * Read once at construction, so later snackbar changes are not seen here.
     */
    private val isFavoriteSnackbarClosed = favoriteSnackbar.isFavoriteSnackbarClosed
    private var castable = false
    fun setPlayerState(state: State) = playerStateSubject.onNext(state)
    fun setCastAvailable(castAvailable: Boolean) = castAvailableSubject.onNext(castAvailable)
    /**
     * castable starts false, so until this is called the promotion is never shown.
     */
    fun setExternalPlaybackPermission(permission: ExternalPlaybackPermission) {
        castable = permission.value
    }

    fun shouldShowObservable(): Observable<Boolean> {
        return Observable
            .combineLatest(
                playerStateSubject,
                castAvailableSubject,
                BiFunction<State, Boolean, Boolean> { playerState, castAvailable ->
                    playerState != State.FULL && castAvailable && !isShowed && castable &&
                        isFavoriteSnackbarClosed && castManager.isDisconnected()
                })
    }
}
