/*
 * Wraps one rental history entry as a row of the purchased list.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistoryItem

data class StoreRental(val rentalItem: RentalHistoryItem) : Item()
