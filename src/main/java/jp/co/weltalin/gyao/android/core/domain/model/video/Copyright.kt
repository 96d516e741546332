/*
 * Wraps one String as a distinct type, equal when text matches.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class Copyright(val value: String)
