/*
 * Closes the given MainActivity as soon as the dialog this listener is set on gets cancelled.
 */
package unnamed

import android.content.DialogInterface
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

class ActivityCancelListener(

    private val activity: MainActivity

) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) { activity.finish() }
}
