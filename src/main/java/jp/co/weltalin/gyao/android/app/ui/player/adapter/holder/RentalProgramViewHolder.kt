/*
 * A RecyclerView row holder that shows a program's thumbnail, title and label row using the
 * view_holder_store_program layout, and carries the NeedDivider marker. The constructor is
 * private, so instances come only from create.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.adapter.NeedDivider
import jp.co.weltalin.gyao.android.app.ui.player.widget.LineLabelContainerView
import jp.co.weltalin.gyao.android.app.ui.player.widget.PlayerThumbnailView
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle

class RentalProgramViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view), NeedDivider {

    fun bind(title: ProgramTitle, images: Images) {
        // Views are looked up on every bind rather than cached, so each rebind finds the
        // thumbnail, title and label container again.
        itemView.findViewById<PlayerThumbnailView>(R.id.thumbnailView).loadImage(images)
        itemView.findViewById<TextView>(R.id.titleView).apply {
            text = title.value
        }
        itemView.findViewById<LineLabelContainerView>(R.id.labelContainer).set(true)
    }

    companion object {
        private val LAYOUT_ID = R.layout.view_holder_store_program
        fun create(inflater: LayoutInflater, parent: ViewGroup): RentalProgramViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself. parent is still
            // passed so the layout's params resolve against it.
            return RentalProgramViewHolder(inflater.inflate(LAYOUT_ID, parent, false))
        }
    }
}
