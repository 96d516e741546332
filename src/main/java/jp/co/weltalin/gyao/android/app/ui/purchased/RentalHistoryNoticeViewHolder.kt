/*
 * Holds the notice row of the rental list, built from its view binding. The binding stays public
 * so the adapter can put a click handler on its message view. The private constructor leaves
 * create as the only way to build one.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.RentalListNoticeBinding

class RentalHistoryNoticeViewHolder private constructor(val binding: RentalListNoticeBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): RentalHistoryNoticeViewHolder {
            val binding = RentalListNoticeBinding.inflate(inflater, parent, false)
            return RentalHistoryNoticeViewHolder(binding)
        }
    }
}
