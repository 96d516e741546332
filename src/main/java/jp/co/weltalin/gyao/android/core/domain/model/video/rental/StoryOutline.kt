/*
 * Wraps outline text as a non-null String; equality compares that text.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

data class StoryOutline(
    val value: String
)
