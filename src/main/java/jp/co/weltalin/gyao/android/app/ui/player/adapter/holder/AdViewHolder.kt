/*
 * Abstract base for ad rows in the player list; each subclass binds one YJNativeAdData and exposes
 * its iMarkArea view.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider

abstract class AdViewHolder(view: View) : RecyclerView.ViewHolder(view), NeedDivider {
    abstract val iMarkArea: View

    abstract fun bind(data: YJNativeAdData)
}
