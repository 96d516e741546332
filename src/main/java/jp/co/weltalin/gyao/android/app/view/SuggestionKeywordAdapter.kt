/*
 * Shows at most ten search suggestions as a single-type RecyclerView list and reports a tapped
 * keyword through immediateSearchListener. setList replaces the held list and triggers a full
 * rebind. onCreateViewHolder inflates the suggestion row, and onBindViewHolder hands each row its
 * Suggestion and the callback.
 */
package jp.co.weltalin.gyao.android.app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.search.suggestion.Suggestion
import jp.co.weltalin.gyao.android.core.domain.model.search.suggestion.Suggestions
import org.androidannotations.annotations.UiThread

class SuggestionKeywordAdapter(
        private val immediateSearchListener: (keyword: String) -> Unit,
        ) : RecyclerView.Adapter<SuggestionKeywordAdapter.ViewHolder>() {

    // Item種別
    companion object {
        /**
         * The only type getItemViewType returns, so the else branch in onCreateViewHolder is never
         * reached.
         */
        private const val SUGGESTION_TYPE = 1
    }

    /**
     * Owned by the adapter and changed only through setList.
     */
    private val list: MutableList<Suggestion> = mutableListOf()

    @UiThread
    fun setList(suggestions: Suggestions) {
        list.clear()
        // Suggestions beyond the first ten are dropped, and an empty input leaves an empty list.
        list.addAll(suggestions.take(10))
        // Every row rebinds because the whole list may have changed; adapter notifications belong
        // on the UI thread.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // 表示するItemがどの種別なのかを取得
    override fun getItemViewType(position: Int): Int {
        return SUGGESTION_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SUGGESTION_TYPE -> {
                val view = inflater.inflate(R.layout.key_word_search_item, parent, false)
                ViewHolder.SuggestionKeywordViewHolder(view)
            }
            else -> throw IllegalArgumentException("Wrong type!!")
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder.SuggestionKeywordViewHolder -> {
                val item = list[position]
                viewHolder.bind(item, immediateSearchListener)
            }
        }
    }

    /**
     * Sealed so that the when in onBindViewHolder can match holder kinds exhaustively; only one
     * kind exists.
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class SuggestionKeywordViewHolder(itemView: View) : ViewHolder(itemView) {
            fun bind(suggestion: Suggestion, immediateSearchListener: (String) -> Unit) {
                with(itemView) {
                    findViewById<TextView>(R.id.suggestionTextView).text = suggestion.suggestedKeyword
                    // Set again on every bind so that a recycled row reports the keyword of the
                    // suggestion it now shows.
                    setOnClickListener {
                        immediateSearchListener.invoke(suggestion.suggestedKeyword)
                    }
                }
            }
        }
    }
}
