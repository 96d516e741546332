/*
 * Posts values as one-shot YCEvent objects, with shortcuts for YCResult loading, success and
 * failure, and fetches activity-scoped ViewModels.
 */
package jp.co.weltalin.yconnect

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal fun <T> MutableLiveData<YCEvent<T>>.postSingleEvent(v: T) {
    // postValue delivers on the main thread, so callers may use any thread.
    postValue(YCEvent(v))
}

@JvmName("postSingleLoading")
internal inline fun <T> MutableLiveData<YCEvent<YCResult<T>>>.postSingleLoading() =
    postSingleEvent(YCResult.loading())

@JvmName("postSingleSuccess")
internal inline fun <T> MutableLiveData<YCEvent<YCResult<T>>>.postSingleSuccess(v: T) =
    postSingleEvent(YCResult.success(v))

@JvmName("postSingleError")
internal inline fun <T> MutableLiveData<YCEvent<YCResult<T>>>.postSingleError(v: Throwable) =
    postSingleEvent(YCResult.failure(v))

/**
 * The reified vm gives its class at runtime, and the ViewModel belongs to this activity's store.
 */
internal inline fun <reified vm : ViewModel> FragmentActivity.viewModelProvider(): vm = ViewModelProvider(this).get(vm::class.java)
