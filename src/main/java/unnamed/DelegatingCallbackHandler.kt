/*
 * Sends two unrelated callbacks through one object. Reload clicks go to a RootSearchFragment and
 * BiPredicate tests go to an ApolloClientFacade, so target must be the type the invoked callback
 * casts to.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiPredicate

import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchFragment
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.network.ApolloClientFacade

import android.view.View


/**
 * target's type depends on the callback used: RootSearchFragment for reload, ApolloClientFacade
 * for test.
 */
class DelegatingCallbackHandler(val target: Any) : ErrorView.OnReloadClickListener,
    BiPredicate<Any, Any> {
    override fun onReloadClick() {
        (target as RootSearchFragment).run {
            // The error view is hidden before reloading, so the error view is no longer shown
            // while the new load runs.
            binding!!.errorView.visibility = View.GONE
            viewModel.reload()
        }
    }

    override fun test(t1: Any, t2: Any): Boolean {
        // t1 must be an Int and t2 a Throwable, or the casts throw.
        return (target as ApolloClientFacade).handleAuthError(t1 as Int, t2 as Throwable)
    }
}
