/*
 * Shows saved search keywords in a RecyclerView beneath one fixed header row. Position 0 always
 * uses the header holder, whose delete control calls the delete-all callback. Each later position
 * shows the keyword at its position minus one and calls the search callback with that keyword on
 * tap. setList replaces the content with at most SearchHistory.NUM_OF_KEYWORDS entries and redraws
 * every row.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.HeaderHistorySearchItemBinding
import jp.co.weltalin.gyao.android.app.databinding.SearchHistoryItemBinding

class SearchHistoryAdapter(
    private val deleteAllHistoryListener: () -> (Unit),
    private val immediateSearchListener: (String) -> (Unit)
) :
    RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    private val suggestionList: ArrayList<String> = arrayListOf()
    /**
     * One extra row for the header: three keywords give four rows.
     */
    override fun getItemCount() = suggestionList.size + 1

    fun setList(listSuggestion: List<String>) {
        suggestionList.clear()
        // take caps the list at the same six SearchHistory keeps, so a longer list shows only its
        // first six.
        suggestionList.addAll(listSuggestion.take(SearchHistory.NUM_OF_KEYWORDS))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder is ViewHolder.HistoryViewHolder) {
            // Position is shifted past the header: position 2 shows suggestionList[1].
            viewHolder.bind(suggestionList[position - 1], immediateSearchListener)
        } else if (viewHolder is ViewHolder.HeaderViewHolder) {
            viewHolder.bind(deleteAllHistoryListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types come from getItemViewType; any other value throws.
        return when (viewType) {
            ViewHolder.HeaderViewHolder.VIEW_TYPE -> ViewHolder.HeaderViewHolder(
                HeaderHistorySearchItemBinding.inflate(inflater, parent, false)
            )
            ViewHolder.HistoryViewHolder.VIEW_TYPE -> ViewHolder.HistoryViewHolder(
                SearchHistoryItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Wrong type!!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 is the header, so it shows even when the list is empty.
            0 -> ViewHolder.HeaderViewHolder.VIEW_TYPE
            else -> ViewHolder.HistoryViewHolder.VIEW_TYPE
        }
    }

    /**
     * Sealed so onBindViewHolder can tell the two row kinds apart by a type check.
     */
    sealed class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        class HistoryViewHolder(private val binding: SearchHistoryItemBinding) :
            ViewHolder(
                binding.root
            ) {
            fun bind(item: String, immediateSearchListener: (String) -> (Unit)) {
                binding.historyTextView.text = item
                // The click handler captures the bound item, so rebinding a recycled view makes a
                // tap search for the new keyword.
                itemView.setOnClickListener { immediateSearchListener(item) }
            }

            companion object {
                const val VIEW_TYPE = 1
            }
        }

        class HeaderViewHolder(private val binding: HeaderHistorySearchItemBinding) :
            ViewHolder(
                binding.root
            ) {
            fun bind(deleteAllHistoryListener: () -> (Unit)) {
                binding.deleteAction.setOnClickListener { deleteAllHistoryListener() }
            }

            companion object {
                const val VIEW_TYPE = 0
            }
        }
    }
}
