/*
 * Fetches a program by the uniId and service type in the player params. It must be called on the
 * main thread, because Loading is set directly. The request runs on the io scheduler, and its
 * result is posted back. Calling load() again cancels the earlier request first; onCleared()
 * cancels any request still running.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.network.NetworkRepository


/**
 * Loads program details for the player params and exposes Loading, Success or Error.
 */
class GyaoPlayerProgramLoader(
    private val gyaoPlayerParams: GyaoPlayerParams,
    private val networkRepository: NetworkRepository
) {

    val program: LiveData<Status<GyaoPlayerProgram>>
        get() = _program

    internal val _program: MutableLiveData<Status<GyaoPlayerProgram>> = MutableLiveData()

    private var disposable: Disposable = Disposable.empty()

    fun load() {
        _program.value = Status.Loading
        // Disposing after Loading is set drops an earlier result that has not arrived yet, so it
        // cannot overwrite this call's Loading.
        disposable.dispose()
        disposable = networkRepository
            .getProgram(
                gyaoPlayerParams.uniId,
                gyaoPlayerParams.serviceType,
                GyaoPlayerProgram::class.java
            )
            .subscribeOn(Schedulers.io())
            .subscribe(::onSuccess, ::onError)
    }

    fun onCleared() {
        disposable.dispose()
    }

    private fun onSuccess(program: GyaoPlayerProgram) {
        _program.postValue(Status.Success(program))
    }

    private fun onError(e: Throwable) {
        _program.postValue(Status.Error(e))
    }
}
