/*
 * Singleton list item for the notice row, whose tap requests store rental history.
 */
package jp.co.weltalin.gyao.android.app.ui.purchased

object RentalHistoryNotice : Item()
