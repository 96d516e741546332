/*
 * Shows rental packs as a list of clickable rows. The owner assigns `list`, which redraws every
 * row, and `listener`, which receives the pack under a tapped row.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack

class PlayPackChooserAdapter : RecyclerView.Adapter<PlayPackItemHolder>() {

    var listener: ((PlayablePack) -> Unit)? = null

    var list: List<PlayablePack.PlayableRentalPack> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn because no item diffing is done.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PlayPackItemHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayPackItemHolder =
        LayoutInflater.from(parent.context).let {
            PlayPackItemHolder.create(it, parent)
        }.also {
            it.itemView.setOnClickListener { view ->
                if (it.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.invoke(list[it.adapterPosition])
            }
        }

    override fun getItemCount(): Int = list.size
}
