package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.message.AppMessageCloseAction
import jp.co.weltalin.gyao.android.app.message.DialogAppMessageView

/**
 * Case 0: a tap outside the app message dialog logs the close and dismisses it.
 */
class OutsideClickListener(private val target: Any, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> (target as DialogAppMessageView).also {
                it.sendAppMessageCloseEventLog(AppMessageCloseAction.OUTSIDE)
                it.listener?.onDismiss()
            }
        }
    }
}
