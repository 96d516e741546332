/*
 * Allows sending logs only while the fragment's userVisibleHint is true.
 */
package jp.co.weltalin.gyao.android.app.track

import androidx.fragment.app.Fragment

class FragmentLogTiming(private val fragment: Fragment): LogTiming {
    override fun canSendTiming(): Boolean = fragment.userVisibleHint
}
