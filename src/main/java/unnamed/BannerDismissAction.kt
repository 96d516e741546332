/*
 * Dismisses the calendar banner: it logs a delete event, removes the banner view from its
 * container, then tells the view model the banner is no longer needed.
 */
package unnamed

import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarFragment
import jp.co.weltalin.gyao.android.app.ui.widget.BannerView

class BannerDismissAction(
    private val fragment: CalendarFragment,
    private val bannerView: BannerView
) : () -> Unit {
    override fun invoke() {
        fragment.eventTracker.event("calendar_bnr", mapOf("act" to "delete"))
        fragment.binding!!.bannerContainer.removeView(bannerView)
        fragment.viewModel.updateBannerNeeded(false)
    }

}
