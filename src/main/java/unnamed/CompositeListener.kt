/*
 * One listener object serves five unrelated callback interfaces, and each callback casts target to
 * the single type that callback works with before forwarding to it. Only the callback that matches
 * target's actual type can run. Any other callback fails its cast with a ClassCastException. One
 * instance is therefore usable for only one of these roles.
 */
package unnamed

import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.functions.BiPredicate
import jp.co.weltalin.android.voice.ui.VoiceScreen
import jp.co.weltalin.android.voice.ui.internal.debug.VoiceScreenDebugListener
import jp.co.weltalin.android.yjvoice.YJVORecognizeResult
import jp.co.weltalin.approach.ApproachBrowserDeferredListener
import jp.co.weltalin.gyao.android.app.scene.BottomNavigationFragment
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationItem
import jp.co.weltalin.gyao.android.network.ApolloClientFacade

internal class CompositeListener(
        private val target: Any
) : VoiceScreenDebugListener, ApproachBrowserDeferredListener, SwipeRefreshLayout.OnRefreshListener,
        BottomNavigationView.OnNavigationItemReselectedListener, BiPredicate<Int, Throwable> {

    override fun onCancel() {
        // The cast to a function type is unchecked. A non-function target fails when it is
        // invoked, not at the cast.
        val target = target as () -> Unit
        target.invoke()
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val target = target as MainActivity
        // A BottomNavigationFragment handles the reselect itself. Otherwise the item's
        // BottomNavigationItem performs its click action with the activity's router, the activity
        // and its event tracker.
        when (target.activeFragment is BottomNavigationFragment) {
            true -> (target.activeFragment as? BottomNavigationFragment)?.onActiveItemClicked()
            false -> target.let { activity ->
                BottomNavigationItem.of(item.itemId).performClickedAction(activity.router, activity, activity.viewModel.eventTracker)
            }
        }
    }

    override fun onRecognizeResult(resultCode: Int, result: YJVORecognizeResult?) {
        val target = target as VoiceScreen
        target.debugListener.onRecognizeResult(resultCode, result)
    }

    override fun onRefresh() {
        val target = target as FeatureWebViewPageFragment
        target.run {
            // Clears the overlay ad before the web view is reloaded.
            clearOverlayAd()
            refreshWebView(true)
        }
    }

    /**
     * Works as an RxJava retry predicate. The attempt count and error are passed to
     * handleAuthError, and its boolean decides whether to retry.
     */
    override fun test(times: Int, throwable: Throwable): Boolean {
        val target = target as ApolloClientFacade
        return target.handleAuthError(times, throwable)
    }
}
