/*
 * Holds one rental history entry as an immutable record built mostly from wrapped value types.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.CancelDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.OrderId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.UseStartDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.ViewExpirationDate

/**
 * viewExpirationDate, useStartDate and cancelDate may be null, while rentalExpirationDate, orderId
 * and transactionId are required; status stays a raw string and viewDays has no range check here.
 */
data class RentalHistoryItem(
        val id: String,
        val title: VideoTitle,
        val viewDays: Int,
        val quality: ImageQuality,
        val viewExpirationDate: ViewExpirationDate?,
        val orderId: OrderId,
        val transactionId: TransactionId,
        val useStartDate: UseStartDate?,
        val cancelDate: CancelDate?,
        val rentalExpirationDate: RentalExpirationDate,
        val status: String,
        val price: Price
)
