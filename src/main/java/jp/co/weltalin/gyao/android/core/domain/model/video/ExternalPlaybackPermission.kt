/*
 * Wraps one Boolean flag as its own type, compared by value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class ExternalPlaybackPermission(val value: Boolean)
