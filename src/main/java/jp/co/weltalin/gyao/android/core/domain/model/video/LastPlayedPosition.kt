/*
 * Wraps one Int position as a distinct type compared by value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class LastPlayedPosition(val value: Int)
