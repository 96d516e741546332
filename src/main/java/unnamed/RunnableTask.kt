/*
 * Runnable whose kind picks the work: kind 0 reads c, d and e from target and calls c.onQuery(d,
 * e), while any other kind starts the token refresh screen through the listener's application.
 */
package unnamed

import android.app.Application
import jp.co.weltalin.gyao.android.app.sd.ui.OnAuthenticationErrorListenerImpl
import jp.co.weltalin.gyao.android.app.ui.auth.AuthActivity

class RunnableTask(val target: Any, val kind: Int) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				val trampoline = target as androidx.room.e
				trampoline.c.onQuery(trampoline.d, trampoline.e)
			}
			else -> {
				val provider = target as OnAuthenticationErrorListenerImpl
				val app: Application = provider.application
				val intent = AuthActivity.createIssueRefreshTokenIntent(app)
				app.startActivity(intent)
			}
		}
	}

}
