/*
 * Binds one native ad into an ad_native_row row: the image loads through Glide, and the title,
 * principal text and information mark text and bitmap are set directly. A null ad hides the row
 * and shrinks it to zero size, so it takes no place in the list. Collapsing saves the row's layout
 * params, and a later bind with an ad restores them, so the two states can alternate on a recycled
 * holder. The bound ad and iMarkView are exposed to callers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.feature.page.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R

class AdNativeViewHolder private constructor(itemView: android.view.View) :
    RecyclerView.ViewHolder(itemView) {

    private var _adData: YJNativeAdData? = null
    /**
     * Non-null only while the row is collapsed, and then it holds the params the row had before
     * collapsing.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null
    val adData: YJNativeAdData?
        get() = _adData

    private val image: ImageView
    private val title: TextView
    private val principal: TextView
    private val iMarkText: TextView
    private val iMarkImage: ImageView
    val iMarkView: View

    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.ad_native_row

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): AdNativeViewHolder {
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return AdNativeViewHolder(view)
        }
    }

    init {
        image = itemView.findViewById<View>(R.id.image) as ImageView
        title = itemView.findViewById<View>(R.id.title) as TextView
        principal = itemView.findViewById<View>(R.id.principal) as TextView
        iMarkText = itemView.findViewById<View>(R.id.iMarkText) as TextView
        iMarkImage = itemView.findViewById<View>(R.id.iMarkImage) as ImageView
        iMarkView = itemView.findViewById<View>(R.id.iMarkView)
    }

    fun bind(adData: YJNativeAdData?) {
        this._adData = adData
        if (adData != null) {
            changeItemViewVisible(true)
            // The placeholder and error drawable stop a recycled row from showing the previous
            // ad's image while loading or after a failed load.
            Glide.with(image.context)
                .load(adData.standardImageUrl)
                .placeholder(R.drawable.thumbnail_bg)
                .error(R.drawable.thumbnail_bg)
                .into(image)
            title.text = adData.title
            principal.text = adData.principal
            iMarkText.text = adData.imarkText
            iMarkImage.setImageBitmap(adData.imarkImage)
        } else {
            // A null ad leaves the old texts in place, but the row is hidden.
            changeItemViewVisible(false)
        }
    }

    private fun changeItemViewVisible(isVisibility: Boolean) {
        if (isVisibility) {
            itemView.visibility = View.VISIBLE
            // The saved params are restored and then cleared, so the next collapse saves the
            // current params again.
            savedLayoutParams?.let { itemView.layoutParams = it }
            savedLayoutParams = null
        } else {
            itemView.visibility = View.GONE
            // Params are saved only when none are stored yet; otherwise a second collapse in a row
            // would save the 0×0 params over the originals.
            if (savedLayoutParams == null) savedLayoutParams = itemView.layoutParams
            // Collapse the row so it takes no space in the list
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }
}
