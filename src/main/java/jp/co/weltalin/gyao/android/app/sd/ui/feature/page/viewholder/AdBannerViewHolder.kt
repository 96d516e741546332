/*
 * Hosts one banner ad view inside the row's bannerView area, and hides the whole row when there is
 * no banner. Because a single YJAdView can move between holders, bind detaches it from wherever it
 * sits before adding it here.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.YJAdView
import jp.co.weltalin.gyao.android.app.R

class AdBannerViewHolder private constructor(itemView: android.view.View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.ad_banner_row

        fun create(inflater: LayoutInflater, parent: ViewGroup?): AdBannerViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return AdBannerViewHolder(view)
        }
    }

    private val adArea: ConstraintLayout
    private var _adView: YJAdView? = null
    val adView: YJAdView?
        get() = _adView

    init {
        adArea = itemView.findViewById<View>(R.id.bannerView) as ConstraintLayout
    }

    fun bind(
        view: YJAdView?
    ) {
        // Removes the banner this row held before, so the area never holds two ad views.
        _adView?.let { adArea.removeView(it) }
        _adView = view
        // Detach the ad view from any previous row before attaching it here
        val parent = view?.parent as ViewGroup?
        if (parent != null) {
            // addView throws if the view still has a parent; this empties the former parent
            // entirely, not just of the ad view.
            parent.removeAllViews()
        }
        if (view != null) {
            itemView.visibility = View.VISIBLE
            adArea.addView(view)
        } else {
            // GONE hides the row and frees its space.
            itemView.visibility = View.GONE
        }
    }
}
