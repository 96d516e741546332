/*
 * Wraps an order identifier that may be null, unlike the non-null TransactionId value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

data class OrderId(
    val value: String?
)
