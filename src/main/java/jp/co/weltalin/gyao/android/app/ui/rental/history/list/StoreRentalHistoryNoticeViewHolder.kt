/*
 * Holds the notice row that the adapter places after all history items; it inflates a fixed layout
 * and binds no data, so the create factory is its only entry point.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.history.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R

class StoreRentalHistoryNoticeViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): StoreRentalHistoryNoticeViewHolder {
            val view = inflater.inflate(R.layout.store_rental_notice_view_holder, parent, false)
            return StoreRentalHistoryNoticeViewHolder(view)
        }
    }
}
