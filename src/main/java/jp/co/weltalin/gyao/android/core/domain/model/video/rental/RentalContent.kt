/*
 * Describes one rental offer for a video as immutable data, pairing its price and image quality
 * with day counts and dates.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * The use-start, cancel and two expiration dates are nullable, so callers must handle each being
 * absent.
 */
data class RentalContent(
    val videoUniId: VideoUniId,
    val price: Price,
    val quality: ImageQuality,
    val rentalDays: Int,
    val viewDays: Int,
    val availableDate: AvailableDate,
    val useStartDate: UseStartDate?,
    val cancelDate: CancelDate?,
    val rentalExpirationDate: RentalExpirationDate?,
    val viewExpirationDate: ViewExpirationDate?
)
