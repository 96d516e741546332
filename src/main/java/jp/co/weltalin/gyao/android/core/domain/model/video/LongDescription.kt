/*
 * Wraps one String of text as its own value type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class LongDescription(val value: String)
