/*
 * Wraps a story's identifier string; equality compares the wrapped value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.story

data class FullStoryId(
    val value: String
)
