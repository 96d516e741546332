/*
 * Wraps a single Boolean as its own type, compared by value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class AllowPlaybackSpeedChange(val value: Boolean)
