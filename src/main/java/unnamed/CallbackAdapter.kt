/*
 * Adapts one target object to three callback interfaces: tab titles from a
 * StoreRentalHistoryPageAdapter, pull-to-refresh on a FavoriteFragment, and a Task continuation
 * that activates FirebaseRemoteConfig. Each method casts target to its own type, so only the
 * callback matching the supplied object works, and the others throw ClassCastException.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryPageAdapter

class CallbackAdapter(val target: Any) :
    SuccessContinuation<Void?, Boolean>, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as StoreRentalHistoryPageAdapter).getTitleAt(position)
    }

    override fun onRefresh() {
        with(target as FavoriteFragment) {
            viewModel.reload(viewModel.sortOrder)
        }
    }

    /**
     * The previous step's result is ignored, and the returned task is the one from activate().
     */
    override fun then(task: Void?): Task<Boolean> = (target as FirebaseRemoteConfig).activate()
}
