package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItem

/**
 * Case 1, a title suggestion of the keyword search: a tap searches the suggestion's URL at once.
 */
class SearchItemClickListener(
    private val listener: (Url) -> Unit,
    private val item: TitleSuggestItem,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener(item.url)
    }
}
