/*
 * Wraps a video ID string, kept distinct from the VideoUniId used by Playbacks and Video.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class VideoId(val value: String)
