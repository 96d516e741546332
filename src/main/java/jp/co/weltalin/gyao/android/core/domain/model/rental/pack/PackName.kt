/*
 * Wraps a pack name string; equality compares the wrapped value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

data class PackName(val value: String)
