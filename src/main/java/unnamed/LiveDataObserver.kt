/*
 * Observes LiveData for one of two fragments, chosen by kind. Kind 0 attaches each new app message
 * view over a FeatureWebViewPageFragment's activity content, and any other kind shows the rental
 * play trigger on a RentalPlayerFragment's overlay. The target is cast on every change, so a kind
 * that does not match the fragment throws ClassCastException.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.message.AppMessageView
import jp.co.weltalin.gyao.android.app.ui.feature.FeatureWebViewPageFragment
import jp.co.weltalin.gyao.android.app.ui.feature.AppMessageDismissListener
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

class LiveDataObserver(private val target: Fragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val target = target as FeatureWebViewPageFragment
                val newValue = value as AppMessageView?

                with(target) {
                    val containerView = activity?.findViewById<ViewGroup>(
                        android.R.id.content
                    )
                    // Skips when the value is null or the fragment has no activity. In that case
                    // nothing is added and appMessageView keeps its old value.
                    if (newValue != null && containerView != null) {
                        newValue.listener = AppMessageDismissListener(
                            containerView,
                            newValue,
                            this
                        )
                        containerView.addView(newValue)
                        appMessageView = newValue
                        appMessageManager.notifyAppMessageViewShown(newValue)
                    }
                }
            }
            else -> {
                val target = target as RentalPlayerFragment
                // Null is the view model's reset for a pack that is not rented: no trigger to show.
                val newValue = value as PlayablePack.PlayableRentalPack? ?: return
                with(target) {
                    // binding must be non-null when a pack arrives, so this observer should
                    // receive values only while the fragment's view exists.
                    binding!!.playerOverlayView.showRentalPlayTrigger(newValue)
                }
            }
        }
    }
}
