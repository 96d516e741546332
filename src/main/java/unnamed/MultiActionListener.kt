/*
 * One object fills five callback roles, and each role treats target as a different type, so an
 * instance works only through the role matching what target holds. As an interpolator, target is
 * an easing spec string; for window insets it is a player activity; for reload it is a program
 * page activity; as a retry predicate it is a network facade; and as a critical section it is an
 * event store.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.rental.program.ProgramPageActivity
import jp.co.weltalin.gyao.android.app.view.ErrorView
import jp.co.weltalin.gyao.android.network.ApolloClientFacade

class MultiActionListener(val target: Any) : Interpolator, SynchronizationGuard.CriticalSection<Any>, OnApplyWindowInsetsListener, ErrorView.OnReloadClickListener, BiPredicate<Any, Any> {

    override fun getInterpolation(x: Float): Float {
        // The easing is looked up again on every call; x is widened to double for it and the
        // result is narrowed back.
        return Easing.getInterpolator(target as String).get(x.toDouble()).toFloat()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as PlayerActivity
        // Only forward insets to the player fragment when they actually changed
        if (activity.windowInsets != insets) {
            // Storing before forwarding means the same insets arriving again are skipped.
            activity.windowInsets = insets
            // Only a player fragment in the content container receives them, and the insets are
            // returned as given either way.
            val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content)
            if (fragment is GyaoPlayerFragment) {
                fragment.applyWindowInsets(insets)
            }
        }
        return insets
    }

    override fun onReloadClick() {
        target as ProgramPageActivity
        // params!! throws if the page has no params set.
        target.viewModel.getRentalProgram(target.params!!.fullTitleId)
    }

    override fun test(t1: Any, t2: Any): Boolean {
        val times = t1 as Int
        val throwable = t2 as Throwable
        // t1 is the retry attempt count and t2 the failure; the facade's auth-error rule decides.
        return (target as ApolloClientFacade).handleAuthError(times, throwable)
    }

    override fun execute(): Any {
        // Runs cleanUp inside whatever guard calls execute and hands back its result.
        return (target as EventStore).cleanUp()
    }
}
