/*
 * Maps raw episode strings to entries; from returns null for null or unknown text.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

enum class EpisodeType(val value: String) {
  MAIN("main"),
  SUB("sub"),
  TRAILER("trailer");

  companion object {
    @JvmStatic
    fun from(value: String?): EpisodeType? = values().find { it.value == value }
  }
}
