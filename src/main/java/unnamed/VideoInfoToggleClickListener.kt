/*
 * Flips the toggle and the expanded flag together and shows or hides the detail container to
 * match.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.ui.player.widget.RentalVideoInfoView

class VideoInfoToggleClickListener(val view: RentalVideoInfoView) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Views set to always expand ignore clicks.
    if (view.alwaysExpand) return
    val willBeChecked = !view.binding.toggleButton.isChecked

    view.run {
      binding.toggleButton.isChecked = willBeChecked
      expanded = willBeChecked
      binding.detailContainer.visibility = if (willBeChecked) View.VISIBLE else View.GONE
    }
  }
}
