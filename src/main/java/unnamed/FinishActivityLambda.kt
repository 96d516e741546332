/*
 * Callable that finishes the activity hosting the given rental player fragment.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment

class FinishActivityLambda(private val fragment: RentalPlayerFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
