/*
 * Holds one calendar list row. create inflates the row layout against the parent, and the
 * constructor looks up the thumbnail, title, caption and favorite toggle once, so an adapter can
 * bind them without repeated lookups. @JvmField exposes these views as plain fields to Java
 * callers.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.view.ThumbnailView
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField
    val thumbnailView: ThumbnailView = view.findViewById(R.id.image)

    @JvmField
    val titleView: TextView = view.findViewById(R.id.text_title)

    @JvmField
    val captionView: TextView = view.findViewById(R.id.text_caption)

    @JvmField
    val favoriteButton: ToggleButton = view.findViewById(R.id.button_favorite)

    companion object {

        private val LAYOUT_ID = R.layout.calendar_list_item

        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            // Passing false for attachToRoot leaves adding the view to the RecyclerView; the
            // parent only supplies layout params.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return ViewHolder(view)
        }
    }
}
