/*
 * Describes one subscription purchase record in the rental history: pack, order and transaction
 * identifiers, subscribe and unsubscribe dates, status, price and images, with the active state
 * worked out from the unsubscribe date.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.OrderId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import org.threeten.bp.OffsetDateTime

class SubscriptionTransactionItem(
    val packName: String,
    val orderId: OrderId?,
    val transactionId: TransactionId,
    val subscriptionPackId: SubscriptionPackId,
    val subscribeDate: OffsetDateTime,
    val unsubscribeDate: OffsetDateTime?,
    val status: String,
    val price: Price,
    val images: Images,
    val saleToDatetime: OffsetDateTime?,
    val purchaseLinkUrl: String? = null,
) : RentalHistoryItem() {

    /**
     * True while no unsubscribe date is recorded; any non-null unsubscribeDate makes it false,
     * whatever the status string says.
     */
    val isSubscribe: Boolean
        get() = unsubscribeDate == null
}
