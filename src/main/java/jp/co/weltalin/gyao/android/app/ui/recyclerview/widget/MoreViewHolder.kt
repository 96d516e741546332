/*
 * Recycler row that shows either a "more" control or a progress spinner, never both at once. Build
 * it through create, then call bindMore while idle and bindProgress while a load is running.
 */
package jp.co.weltalin.gyao.android.app.ui.recyclerview.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.MoreViewHolderBinding

class MoreViewHolder private constructor(val binding: MoreViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): MoreViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // layout params.
            val binding = MoreViewHolderBinding.inflate(inflater, parent, false)
            return MoreViewHolder(binding)
        }
    }

    fun bindMore() {
        binding.more.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    fun bindProgress() {
        binding.more.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }
}
