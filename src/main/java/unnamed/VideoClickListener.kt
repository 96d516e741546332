package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.message.AppMessageLogAction
import jp.co.weltalin.gyao.android.app.message.DialogAppMessageView

/**
 * Case 0: the app message's "more" button logs the open, dismisses the dialog and routes its URL.
 */
class VideoClickListener(private val target: Any, private val url: String, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> (target as DialogAppMessageView).also {
                it.sendAppMessageEventLog(AppMessageLogAction.OPEN)
                it.listener?.onDismiss()
                it.router.route(url)
            }
        }
    }
}
