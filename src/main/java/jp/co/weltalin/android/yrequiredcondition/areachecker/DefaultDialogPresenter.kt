/*
 * Opens and dismisses the AvailableAreaDialog through the fragment manager, acting on an existing
 * fragment only when one is found under DIALOG_TAG and its dialog is showing.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration
import jp.co.weltalin.android.yrequiredcondition.view.AvailableAreaDialog

internal class DefaultDialogPresenter: DialogPresenter {
    override fun dismissDialog(manager: FragmentManager) {
        (manager.findFragmentByTag(DIALOG_TAG) as? AvailableAreaDialog)?.also {
            if(it.dialog?.isShowing == true) it.dismiss()
        }
    }

    override fun openDialog(manager: FragmentManager, config: AvailableAreaCheckConfiguration.AlertConfig) {
        (manager.findFragmentByTag(DIALOG_TAG) as? AvailableAreaDialog)?.also {
            // A dialog that is already showing is kept; if one exists under the tag but is not
            // showing, a new instance is still added.
            if(it.dialog?.isShowing == true) return
        }
        AvailableAreaDialog.newInstance(config).show(manager, DIALOG_TAG)
    }
}
