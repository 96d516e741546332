/*
 * Contract that handlers implement to react to the current area.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import androidx.fragment.app.FragmentActivity

interface AreaChangeHandler {
    fun onUpdateCurrentArea(activity: FragmentActivity, areaType: AreaType)
}
