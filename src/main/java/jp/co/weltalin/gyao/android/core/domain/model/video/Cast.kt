/*
 * Wraps a single String as its own type with value equality.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class Cast(val value: String)
