/*
 * Maps an ActivityInfo to its name field as a reusable function.
 */
package unnamed

import android.content.pm.ActivityInfo

object ActivityNameMapper : (ActivityInfo) -> String {
    override fun invoke(info: ActivityInfo): String = info.name
}
