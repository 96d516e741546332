/*
 * Binds one device into a list row. The row shows the device's name, its registration date
 * formatted against the current time, and either a delete button or a days-left notice. Rows are
 * built only through create, which inflates the row layout for the parent without attaching it.
 */
package jp.co.weltalin.gyao.android.app.ui.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import android.widget.TextView
import org.threeten.bp.OffsetDateTime

// The views of list_item_device, looked up by id.
private val View.nameView: TextView get() = findViewById(R.id.nameView)
private val View.dateView: TextView get() = findViewById(R.id.dateView)
private val View.deleteButton: View get() = findViewById(R.id.deleteButton)
private val View.deletableDateView: TextView get() = findViewById(R.id.deletableDateView)

/**
 * Device一覧のViewHolderに表示するためのViewHolder
 */
class DevicesViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(device: Device) {
        // A single current time is taken per bind so the date text and the deletable check use the
        // same moment.
        val now = OffsetDateTime.now()
        with(itemView) {
            val res = resources
            nameView.text = device.name
            dateView.text = res.getString(R.string.devices_registration_date, device.registrationDate.formatBasedOn(now))
            val daysToDeletable = device.daysToDeletable(now)
            // Zero or fewer days left means the device can be deleted now, so the button shows.
            // With 3 days left, the button hides and the notice shows 3 instead.
            if (daysToDeletable <= 0) {
                deleteButton.visibility = View.VISIBLE
                deletableDateView.visibility = View.GONE
            } else {
                deleteButton.visibility = View.GONE
                deletableDateView.visibility = View.VISIBLE
                deletableDateView.text = res.getString(R.string.devices_days_left, daysToDeletable)
            }
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.list_item_device

        fun create(inflater: LayoutInflater, parent: ViewGroup): DevicesViewHolder {
            // Passing false leaves attaching to RecyclerView; the parent only supplies layout
            // params.
            val view = inflater.inflate(LAYOUT_ID, parent, false)
            return DevicesViewHolder(view)
        }
    }

}
