/*
 * Tracks whether the player's program is a favorite ("watch") and changes favorites. load() reads
 * the state for playerParams.uniId, and updateWatchByUser sets it for a given program. Both of
 * these share loadDisposable, so the newer call cancels the older one. updateRelationWatch sets
 * favorites through separate requests collected in a CompositeDisposable. showSnackbar holds a
 * one-shot kind that consumeShowSnackbar clears, and onCleared disposes both kinds of request.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.FavoriteSnackbar
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import unnamed.RelationWatchErrorConsumer
import unnamed.WatchRelationAction
import unnamed.ErrorLogConsumer
import unnamed.MultiCaseConsumer3
import unnamed.WatchResultHandler
import unnamed.WatchLoaderAction

class GyaoWatchLoader(
    private val playerParams: GyaoPlayerParams,
    private val networkRepository: NetworkRepository
) {
    /**
     * Shared by load() and updateWatchByUser(); whichever call runs last cancels the other's
     * unfinished request.
     */
    private var loadDisposable: Disposable = Disposable.empty()

    internal val watch = MutableLiveData<Boolean>()

    internal val showSnackbar = MutableLiveData<FavoriteSnackbar.Kind?>()

    /**
     * Holds every updateRelationWatch request, so several can run at once and all of them end in
     * onCleared().
     */
    private var disposables = CompositeDisposable()

    internal val relationWatch = MutableLiveData<RelationWatchData>()

    fun getWatch(): LiveData<Boolean> = watch

    fun getShowSnackbar(): LiveData<FavoriteSnackbar.Kind?> = showSnackbar

    fun getRelationWatch(): LiveData<RelationWatchData> = relationWatch

    fun consumeShowSnackbar() {
        // Resetting to null means an observer that attaches later receives null rather than the
        // same kind again; this must run on the main thread.
        showSnackbar.value = null
    }

    fun load() {
        loadDisposable.dispose()
        loadDisposable = networkRepository.isFavoriteProgram(playerParams.uniId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                WatchResultHandler(this, 6),
                MultiCaseConsumer3(this, 5)
            )
    }

    fun onCleared() {
        loadDisposable.dispose()
        disposables.dispose()
    }

    fun updateWatchByUser(programUniId: ProgramUniId, isWatch: Boolean) {
        // Also cancels an unfinished load() or an earlier user update, so only the latest change
        // can complete.
        loadDisposable.dispose()
        loadDisposable =
            networkRepository.setFavorite(programUniId, isWatch).subscribeOn(Schedulers.io())
                .subscribe(
                    WatchLoaderAction(this, isWatch),
                    ErrorLogConsumer.ERROR_LOGGER
                )
    }

    fun updateRelationWatch(programUniId: ProgramUniId, isWatch: Boolean) {
        // Not tied to loadDisposable, so relation updates never cancel each other or the main
        // watch request.
        networkRepository.setFavorite(programUniId, isWatch).subscribeOn(Schedulers.io())
            .subscribe(
                WatchRelationAction(
                    this,
                    programUniId,
                    isWatch
                ), RelationWatchErrorConsumer(this, programUniId, isWatch)
            )
            .addTo(disposables)
    }
}
