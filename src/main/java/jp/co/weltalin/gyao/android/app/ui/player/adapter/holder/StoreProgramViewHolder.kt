/*
 * Holds one store program row in a RecyclerView. create inflates the store-program layout into a
 * holder, and bind fills the thumbnail, title and label container from a ProgramTitle and its
 * Images.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerThumbnailView
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle

class StoreProgramViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view), NeedDivider {

    fun bind(title: ProgramTitle, images: Images) {
        itemView.findViewById<PlayerThumbnailView>(R.id.thumbnailView).loadImage(images)
        itemView.findViewById<TextView>(R.id.titleView).text = title.value
        // Only the first flag is passed here, while the video row also passes purchased, free and
        // trial state.
        itemView.findViewById<LineLabelContainerView>(R.id.labelContainer).set(true)
    }

    companion object {
        private val LAYOUT_ID = R.layout.view_holder_store_program

        fun create(inflater: LayoutInflater, parent: ViewGroup): StoreProgramViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, and parent
            // only supplies layout parameters.
            return StoreProgramViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }
    }
}
