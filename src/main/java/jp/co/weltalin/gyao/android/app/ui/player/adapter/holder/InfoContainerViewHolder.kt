/*
 * Plain holder that only wraps its view and binds no data.
 */
package jp.co.weltalin.gyao.android.app.ui.player.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfoContainerViewHolder(view: View) : RecyclerView.ViewHolder(view)
