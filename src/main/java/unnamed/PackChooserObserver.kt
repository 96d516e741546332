/*
 * A LiveData observer for RentalPlayerFragment. For kind 1, it turns each non-null pack-chooser
 * value into a PlayPackChooserDialog, keeps the system UI from appearing over the dialog, and
 * shows it. Any other kind throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.preventSystemUIAppearance
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackChooserData
import jp.co.weltalin.gyao.android.app.ui.player.rental.view.PlayPackChooserDialog

/**
 * kind 1: several rental packs can play the title, so the user picks one in a dialog. Closing the
 * dialog picks none.
 */
class PackChooserObserver(private val fragment: RentalPlayerFragment, private val kind: Int) : Observer<PlayPackChooserData?> {
    override fun onChanged(data: PlayPackChooserData?) {
        when (kind) {
            1 -> {
                // A null value shows no dialog.
                data ?: return
                // lateinit lets the close callback refer to the dialog before the constructor
                // returns. The callback reads the variable only when it is invoked, which happens
                // after the assignment.
                lateinit var dialog: PlayPackChooserDialog
                dialog = PlayPackChooserDialog(
                    fragment.requireContext(),
                    data,
                    { dialog.dismiss() },
                    RentalPackSelectLambda(fragment)
                )
                // requireActivity, like requireContext above, throws IllegalStateException if the
                // fragment is not attached when a value arrives.
                dialog.preventSystemUIAppearance(fragment.requireActivity())
                dialog.show()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
