/*
 * Abstract base for episode video rows; each subclass fills its own layout from one
 * GyaoEpisodeVideo in bind.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideo

abstract class GyaoVideoViewHolder(view: View) : RecyclerView.ViewHolder(view), NeedDivider {

    abstract fun bind(video: GyaoEpisodeVideo)

}
