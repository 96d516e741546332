/*
 * Wraps a subscription pack's identifier string in its own type; equality compares only that
 * string.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

data class SubscriptionPackId(
    val value: String
)
