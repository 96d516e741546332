/*
 * On click, sends the item's subscriptionPackId and the given title to the router's
 * subscription-title navigation.
 */
package unnamed

import android.view.View
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem

public class SubscriptionTitleClickListener(val router: Router, val item: SubscriptionTransactionItem, val title: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.router.onNextRentalSubscriptionTitle(this.item.subscriptionPackId, this.title)
    }
}
