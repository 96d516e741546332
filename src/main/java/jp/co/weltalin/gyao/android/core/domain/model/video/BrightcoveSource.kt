/*
 * A VideoSource variant identified only by one string id, compared by value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

data class BrightcoveSource(
  val id: String
) : VideoSource()
