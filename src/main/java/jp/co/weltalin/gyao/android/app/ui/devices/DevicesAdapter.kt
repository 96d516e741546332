/*
 * Feeds a RecyclerView with one description header at position 0, followed by one row per device,
 * so each adapter position is the device index plus one. Each device row's delete button passes
 * that row's device to the listener given in the constructor. setList replaces the whole list and
 * redraws every row.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.device.Device

/**
 * Device向けのRecyclerViewAdapter
 */
class DevicesAdapter(private val listener: (Device) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val devices = ArrayList<Device>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_DEVICE -> {
                val holder = DevicesViewHolder.create(inflater, parent)
                holder.itemView.findViewById<Button>(R.id.deleteButton).setOnClickListener {
                    // The position is read when the tap happens rather than at creation, since
                    // holders are reused. NO_POSITION means the row has no current place in the
                    // data, so the tap is ignored.
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener.invoke(devices[position - 1]) // 0番目をずらしてるのでposition - 1する
                }
                holder
            }
            VIEW_TYPE_DESCRIPTION -> HeaderViewHolder.create(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Header holders have nothing to bind. For example, position 3 shows devices[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DevicesViewHolder)?.bind(devices[position - 1]) // 0番目をずらしてるのでposition - 1する
    }

    override fun getItemCount(): Int {
        // The extra one is for the header, so an empty device list still gives a count of 1.
        return devices.size + 1
    }

    fun setList(list: List<Device>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_DESCRIPTION
        } else {
            VIEW_TYPE_DEVICE
        }
    }

    companion object {
        private const val VIEW_TYPE_DEVICE = 0
        private const val VIEW_TYPE_DESCRIPTION = 1
    }

}
