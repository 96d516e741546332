/*
 * Shows one rental program as a list row with a thumbnail and a title; create inflates the row
 * layout and bind fills it.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.view.ThumbnailView2

class ViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @LayoutRes
        private val LAYOUT_ID = R.layout.purchased_program_list_item

        fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
            // The view is not attached here because RecyclerView adds it itself.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return ViewHolder(view)
        }
    }

    fun bind(program: RentalProgram) {
        with(itemView.resources.displayMetrics) {
            // Requests an image sized to a third of the screen in each dimension, for example 360
            // by 640 on a 1080 by 1920 display.
            val image = program.images.findBy(widthPixels / 3, heightPixels / 3)
            itemView.findViewById<ThumbnailView2>(R.id.thumbnailView).setImage(image)

            val titleView = itemView.findViewById<TextView>(R.id.titleView)
            titleView.text = program.title.value
        }
    }
}
