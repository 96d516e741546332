/*
 * Names the two purchase kinds, rental and subscription, as plain constants.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

enum class PurchaseType {
    RENTAL,
    SUBSCRIPTION
}
