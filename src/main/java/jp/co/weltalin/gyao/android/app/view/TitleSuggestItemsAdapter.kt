/*
 * Lists up to ten title suggestions in a RecyclerView and bolds the parts of each title that
 * matched the search. setList replaces the whole backing list and redraws every row. Each row
 * shows the title, the category name, and a label that is visible only for store items. Tapping a
 * row hands the item and the immediate-search callback to SearchItemClickListener. getItemViewType
 * returns one view type for every position, so only one holder kind is ever created.
 */
package jp.co.weltalin.gyao.android.app.view

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.weltalin.gyao.android.app.databinding.KeyWordSearchItemBinding
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Keyword
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItem
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType

import unnamed.SearchItemClickListener

internal class TitleSuggestItemsAdapter(
    private val immediateSearchListener: (Url) -> Unit
) : RecyclerView.Adapter<TitleSuggestItemsAdapter.ViewHolder>() {

    companion object {
        private const val SUGGESTION_KEYWORD = 1
        /**
         * Upper bound on how many suggestions setList keeps; any beyond the first ten are dropped.
         */
        private const val NUM_SUGGESTION = 10
    }

    private val items = mutableListOf<TitleSuggestItem>()

    override fun getItemCount() = items.size

    fun setList(titleSuggestItems: TitleSuggestItems) {
        // The list is cleared before adding, so earlier suggestions do not remain, and
        // notifyDataSetChanged is used because any row may have changed.
        items.clear()
        items.addAll(titleSuggestItems.take(NUM_SUGGESTION))
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.SuggestionKeywordViewHolder -> {
                val item = items[position]
                holder.bind(item, immediateSearchListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than SUGGESTION_KEYWORD throws, but getItemViewType never returns
        // another value.
        return when (viewType) {
            SUGGESTION_KEYWORD -> {
                val binding = KeyWordSearchItemBinding.inflate(inflater, parent, false)
                ViewHolder.SuggestionKeywordViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Wrong type!!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return SUGGESTION_KEYWORD
    }

    internal sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class SuggestionKeywordViewHolder(
            private val binding: KeyWordSearchItemBinding
        ) : ViewHolder(binding.root) {
            companion object {

                // Start and end offsets of the keywords that hit, in the joined title text
                fun boldPositions(keywords: List<Keyword>): List<Pair<Int, Int>> {
                    // Offsets come from adding up keyword lengths in order, so they line up with
                    // the title only if the title is the keywords joined. For example, keywords
                    // "ab" (miss), "cd" (hit) and "e" (hit) give (2, 4) and (4, 5).
                    var indexes = emptyList<Pair<Int, Int>>()
                    var current = 0
                    keywords.forEach { keyword ->
                        val from = current
                        val end = (current + keyword.word.length)
                        current = end
                        // A keyword that is not a hit has already moved current forward, so later
                        // offsets still account for its length.
                        if (!keyword.hit) return@forEach
                        indexes = indexes + (from to end)
                    }
                    return indexes
                }
            }

            fun bind(
                titleSuggestItem: TitleSuggestItem,
                immediateSearchListener: (Url) -> Unit
            ) {
                with(itemView) {
                    with(binding) {
                        suggestionTextView.text = SpannableStringBuilder(titleSuggestItem.contentTitle.value)
                            .apply {
                                val boldPositions = boldPositions(titleSuggestItem.keywords)
                                // Each pair is a start (included) and an end (excluded), and both
                                // must lie within the title, since setSpan rejects bounds out of
                                // range. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's
                                // end would also be bold.
                                boldPositions.forEach { set ->
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        set.first,
                                        set.second,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                        categoryName.text = titleSuggestItem.categoryName.value
                        rentalLabel.visibility =
                            if (titleSuggestItem.serviceType == ServiceType.STORE) View.VISIBLE else View.GONE
                        // The listener is set on itemView from the outer with, so a tap anywhere
                        // in the row triggers it.
                        setOnClickListener(
                            SearchItemClickListener(
                                immediateSearchListener,
                                titleSuggestItem,
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
