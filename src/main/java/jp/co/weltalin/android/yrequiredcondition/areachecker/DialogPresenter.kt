/*
 * Seam for showing and hiding the area dialog, so the default handler can take another presenter.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

internal interface DialogPresenter {
    fun dismissDialog(manager: FragmentManager)
    fun openDialog(manager: FragmentManager, config: AvailableAreaCheckConfiguration.AlertConfig)
}
