package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity

/**
 * AuthActivity's logout chain (kind 1): once the push token is unregistered, the login is dropped;
 * the result comes back to onActivityResult under the logout request code (6), as it does from
 * TaggedConsumer's error branch.
 */
class ErrorConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AuthActivity
        activity.authManager.logout(activity, 6)
    }
}
