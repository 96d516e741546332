/*
 * Wraps a video's staff text as its own typed value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class Staff(val value: String)
