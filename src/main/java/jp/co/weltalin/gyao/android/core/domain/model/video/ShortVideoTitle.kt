/*
 * Wraps a short title string as its own typed value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class ShortVideoTitle(val value: String)
