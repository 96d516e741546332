/*
 * Quality levels, each with an id and bitrate, looked up by bitrate.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

/**
 * 動画の品質を示すクラス
 */
enum class VideoQuality(
    val id: String,
    val bitrate: Int
) {
    AUTO("auto", -1),
    VERY_LOW("lowest", 200_000),
    LOW("low", 500_000),
    MIDDLE("mid", 1_500_000),
    HIGH("high", -1);

    companion object {
        fun find(bitrate: Int): VideoQuality {
            // The first match in declaration order wins, so find(-1) gives AUTO, not HIGH; an
            // unmatched bitrate also gives AUTO.
            return values().find { it.bitrate == bitrate } ?: AUTO
        }
    }
}
