/*
 * Recycler footer row that shows a spinner while more pages remain and collapses it otherwise.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.ProgressViewHolderBinding

class ProgressViewHolder private constructor(private val binding: ProgressViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): ProgressViewHolder {
            val binding = ProgressViewHolderBinding.inflate(inflater, parent, false)
            return ProgressViewHolder(binding)
        }
    }

    fun bind(hasNext: Boolean) {
        // GONE rather than INVISIBLE, so the row takes no space once hasNext is false.
        binding.progressBar.visibility = if (hasNext) View.VISIBLE else View.GONE
    }
}
