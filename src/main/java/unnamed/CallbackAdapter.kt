package unnamed

import android.os.Bundle
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist.FavoriteFragment
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryPageAdapter

/**
 * Each interface method casts target to a different type, so one instance works only for the
 * method that matches its target.
 */
class CallbackAdapter(val target: Any) : SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Void?, Boolean>, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun execute(): Any? {
        with(target as WorkInitializer) {
            // Every active context is scheduled again, and the critical section always returns
            // null.
            for (transportContext in b.loadActiveContexts())
                c.schedule(transportContext, 1)
            return null
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as StoreRentalHistoryPageAdapter).getTitleAt(position)
    }

    override fun onRefresh() {
        with(target as FavoriteFragment) {
            viewModel.reload(viewModel.sortOrder)
        }
    }

    override fun then(task: Void?): Task<Boolean> = (target as FirebaseRemoteConfig).activate()

    override fun then(task: Task<Any?>): Any? {
        with(target as MessagingRpc) {
            // An IOException failure from the task is rethrown as is. A null bundle means there
            // was no reply.
            val bundle = task.getResult(IOException::class.java) as Bundle?
            if (bundle == null) {
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            var registrationId = bundle.getString("registration_id")
            // An "unregistered" reply counts as success and is returned in place of a registration
            // id.
            if (registrationId == null) {
                registrationId = bundle.getString("unregistered")
                if (registrationId == null) {
                    val throwError = bundle.getString("error")

                    // RST maps to INSTANCE_ID_RESET, and any other error string becomes the
                    // exception message.
                    if ("RST" == throwError) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else throwError?.let {
                        throw IOException(it)
                    }

                    // A reply with none of the three keys is logged with a stack trace and
                    // reported as unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
            return registrationId
        }
    }
}
