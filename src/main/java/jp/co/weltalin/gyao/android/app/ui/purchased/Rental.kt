/*
 * An Item wrapping one RentalItem; data class equality compares that item.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItem

data class Rental(val rentalItem: RentalItem) : Item()
