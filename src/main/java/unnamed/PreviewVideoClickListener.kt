package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.gyao.android.app.sd.ui.web.WebActivity
import jp.co.weltalin.gyao.android.app.ui.rental.program.preview.PreviewVideoAdapter
import jp.co.weltalin.gyao.android.app.ui.rental.program.preview.PreviewVideoViewHolder
import jp.co.weltalin.gyao.android.app.ui.web.WebParams
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem

/**
 * Case 1: a rental in the store history opens its purchase page. Any other case: a trailer card
 * reports the trailer at the holder's current position to the adapter's listener.
 */
class PreviewVideoClickListener(
    private val target: Any,
    private val extra: Any,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseId) {
            1 -> {
                val item = target as RentalTransactionItem
                val context = extra as Context
                item.purchaseLinkUrl?.let {
                    context.startActivity(WebActivity.createIntent(context, WebParams(it)))
                }
            }
            else -> {
                val adapter = target as PreviewVideoAdapter
                val holder = extra as PreviewVideoViewHolder
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.listener(adapter.list[position], position)
                }
            }
        }
    }
}
