/*
 * Wraps one Boolean watch flag as an immutable value type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.watch

data class Watch(
        val value: Boolean
)
