/*
 * Lets fragments and activities fetch, in one call, a ViewModel built by the app component's
 * factory and retained for that owner.
 */
package jp.co.weltalin.gyao.android.app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import jp.co.weltalin.gyao.android.app.GyaoApplication

/**
 * requireContext throws if the fragment is not attached, so call this only after attachment.
 */
inline fun <reified T : ViewModel> Fragment.viewModelOf(): T {
    return ViewModelProviders.of(this, GyaoApplication.appComponent(requireContext()).viewModelFactory())
        .get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.viewModelOf(): T {
    return ViewModelProviders.of(this, GyaoApplication.appComponent(this).viewModelFactory())
        .get(T::class.java)
}
