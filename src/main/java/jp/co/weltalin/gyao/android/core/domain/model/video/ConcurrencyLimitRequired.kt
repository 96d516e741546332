/*
 * Wraps one Boolean flag as a distinct type with data-class equality.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class ConcurrencyLimitRequired(val value: Boolean)
