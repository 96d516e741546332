package jp.co.weltalin.gyao.android.app.ui.search.root

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.databinding.SearchSectionTitleBinding

/**
 * A section heading of the search top; its item view is the heading's TextView.
 */
class SectionTitleHolder private constructor(val binding: SearchSectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SectionTitleHolder {
            return SectionTitleHolder(SearchSectionTitleBinding.inflate(inflater, parent, false))
        }
    }
}
