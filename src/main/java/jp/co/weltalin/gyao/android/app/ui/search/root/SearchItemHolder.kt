/*
 * Row holder that wraps the generated SearchItemBinding. The private constructor forces use of
 * create, which inflates the layout with the parent's layout params but does not attach it,
 * because RecyclerView attaches rows itself.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.SearchItemBinding

class SearchItemHolder private constructor(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SearchItemHolder {
            val binding = SearchItemBinding.inflate(inflater, parent, false)
            return SearchItemHolder(binding)
        }
    }
}
