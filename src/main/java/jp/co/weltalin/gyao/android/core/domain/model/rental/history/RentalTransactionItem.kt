/*
 * Models one rental transaction as a RentalHistoryItem, so it can sit in a RentalHistory list. The
 * constructor carries pack, title, price, images, delivery and several dates. Cancellation and
 * play start are not stored as flags but derived from whether the matching date is set.
 * purchaseLinkUrl defaults to null and isCoinTransaction to false.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.CancelDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.OrderId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.UseStartDate
import org.threeten.bp.OffsetDateTime

class RentalTransactionItem(
    val fullPackId: String,
    val titleName:String,
    val packName: String,
    val viewDays: Int,
    val quality: ImageQuality,
    val viewExpirationDate: ExpirationDate?, //視聴期限
    val orderId: OrderId?,//注文ID
    val transactionId:TransactionId, //注文内容ID
    val availableDate: ExpirationDate,
    val useStartDate: UseStartDate?,
    val cancelDate: CancelDate?,
    val rentalExpirationDate: ExpirationDate,
    val status: String,
    val price:Price,
    val images:Images,
    val saleToDatetime: OffsetDateTime?,
    val delivery: TitleDelivery,
    val purchaseLinkUrl: String? = null,
    val isCoinTransaction: Boolean = false,
):RentalHistoryItem(){
    /**
     * True whenever a cancel date exists; status is not consulted.
     */
    val isCanceled get() = (cancelDate != null)
    /**
     * Counts as started once viewExpirationDate is non-null, since that deadline is only checked
     * for presence.
     */
    val isPlayStart get() = (viewExpirationDate != null)
}
