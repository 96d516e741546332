/*
 * Forwards each area change to every handler, passing the activity as a FragmentActivity.
 */
package unnamed

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaChangeHandler
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType

class AreaChangeObserver(
    val handlers: Array<out AreaChangeHandler>,
    val activity: Activity
) : Observer<Any> {

    override fun onChanged(area: Any?) {
        // Handlers are called in array order. Both casts run inside the loop, so a wrong type
        // throws at the first handler, and an empty array does nothing.
        for (handler in handlers) {
            handler.onUpdateCurrentArea(
                activity as FragmentActivity,
                area as AreaType
            )
        }
    }
}
