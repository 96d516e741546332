/*
 * Open base type with no members, extended by RentalTransactionItem for history lists.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.history

open class RentalHistoryItem
