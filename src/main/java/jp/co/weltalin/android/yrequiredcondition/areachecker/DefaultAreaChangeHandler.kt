/*
 * Default handler: it opens the area dialog with config.alertConfig when the area is GDPR, and it
 * dismisses the dialog for AVAILABLE or UNKNOWN. Both actions go through the DialogPresenter.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

internal class DefaultAreaChangeHandler(private val config: AvailableAreaCheckConfiguration, private val dialogPresenter: DialogPresenter = DefaultDialogPresenter()) : AreaChangeHandler {
    override fun onUpdateCurrentArea(activity: FragmentActivity, areaType: AreaType) {
        val fragmentManager = activity.supportFragmentManager
        if (areaType == AreaType.GDPR) {
            dialogPresenter.openDialog(fragmentManager, config.alertConfig)
        } else {
            dialogPresenter.dismissDialog(fragmentManager)
        }
    }
}

/**
 * Tag under which the presenter adds the dialog fragment and later finds it again.
 */
internal const val DIALOG_TAG = "jp.co.weltalin.android.yrequiredcondition.AvailableArea.dialog"
