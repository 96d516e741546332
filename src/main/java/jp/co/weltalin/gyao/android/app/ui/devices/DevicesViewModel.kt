/*
 * Holds the state of the device list screen. It loads the device list into a Status LiveData,
 * deletes one device at a time, and reports failed deletes through a separate dialog-error
 * LiveData. It fetches page parameters for the CommonLogger at creation and again on every
 * login-status change. All Rx work runs on the io scheduler and delivers on the main thread, and
 * onCleared disposes every subscription.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.track.PageTrackerFactory
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class DevicesViewModel @Inject constructor(
        private val networkRepository: NetworkRepository,
        authManager: AuthManager,
        pageTrackerFactory: PageTrackerFactory,
        eventTracker: EventTracker
) : ViewModel() {

    /**
     * Starts as an empty Disposable so the first updatePageParameter call can dispose it without a
     * check. It is reassigned on each refresh instead of being added to the composite.
     */
    private var pageParameterDisposable: Disposable = Disposable.empty()

    private val disposables = CompositeDisposable()

    private val _list = MutableLiveData<Status<List<Device>>>()
    val list: LiveData<Status<List<Device>>>
        get() = _list

    private val _dialogError = MutableLiveData<Throwable>()
    val dialogError: LiveData<Throwable>
        get() = _dialogError

    val logger: CommonLogger = CommonLogger(pageTrackerFactory, eventTracker, CommonLogger.Config())

    /**
     * Property initializers and init blocks run in declaration order. This call must stay below
     * pageParameterDisposable and logger, which it reads, or those fields would still be null.
     */
    init {
        updatePageParameter()
    }

    /**
     * Each login-status event clears the logger and requests page parameters again for the new
     * login state.
     */
    private val loginStatusDisposables: Disposable = authManager.loginStatusChangedEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                logger.clear()
                updatePageParameter()
            }

    init {
        loadDeviceList()
    }

    private fun updatePageParameter() {
        // The previous request is disposed first, so only the latest response reaches the logger
        // and a slow earlier one cannot overwrite it.
        pageParameterDisposable.dispose()
        pageParameterDisposable = networkRepository.getPageParameter("devices", null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logger.setPageParameter(it)
            }, {
                Timber.e(it)
            })
    }

    private fun loadDeviceList() {
        // A call made while a load or delete is running returns at once, so the same request is
        // never started twice.
        if (_list.value == Status.Loading) return
        _list.value = Status.Loading
        networkRepository.getDeviceList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _list.postValue(Status.Success(it))
            }, {
                Timber.e(it)
                _list.postValue(Status.Error(it))
            }).addTo(disposables)
    }

    fun deleteDevice(device: Device) {
        // This also blocks deletes while the first load is still running.
        if (_list.value == Status.Loading) return
        (_list.value as? Status.Success<List<Device>>)?.data?.apply {
            // Only a list that has already loaded can be edited. Inside apply, this is that loaded
            // list, and both callbacks below capture it.
            _list.value = Status.Loading
            networkRepository.deleteDeviceById(device.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The minus operator drops the first element equal to device. For
                                // example, [A, B, C] minus B gives [A, C].
                                _list.postValue(Status.Success(this - device))
                            },
                            {
                                Timber.e(it)
                                // On failure the unchanged list is put back so the screen leaves
                                // Loading. The cause is then wrapped for the error dialog.
                                _list.postValue(Status.Success(this))
                                _dialogError.postValue(DeviceUnDeletableException(it))
                            }).addTo(disposables)
        }
    }

    fun clearDialogError() {
        // After this, observers of dialogError receive null and must treat it as no error.
        _dialogError.value = null
    }

    override fun onCleared() {
        // clear cancels loads and deletes that are still running. The other two subscriptions are
        // not in the composite, so they are disposed on their own.
        disposables.clear()
        pageParameterDisposable.dispose()
        loginStatusDisposables.dispose()
        super.onCleared()
    }

}
