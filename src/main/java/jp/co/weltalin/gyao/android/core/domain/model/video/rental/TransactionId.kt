/*
 * Wraps a non-null transaction identifier string; equality compares that string.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

data class TransactionId(
    val value: String
)
