/*
 * A LiveData observer whose kind is fixed at construction and picks the action. Any kind other
 * than 3 throws IllegalArgumentException as soon as a value arrives.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

/**
 * kind 3: the store player's progress bar follows its loading state.
 */
class LoadingObserver(private val fragment: RentalPlayerFragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(loading: Boolean?) {
        when (kind) {
            // Only true shows the bar; both false and null hide it with GONE.
            3 -> fragment.binding!!.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
