/*
 * Chooses the ad media file whose bitrate lies closest to the current bitrate.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * 現在のビットレートに最も近いビットレートのMediaFileを選択します。
 */
class AdaptiveAdMediaSelector(@JvmField val currentBitrate: Int) : AdMediaSelector {
    /**
     * Returns null for an empty list or when every bitrate is negative; equal distances keep list
     * order, since sortedWith is stable.
     */
    override fun select(mediaFileList: List<Vast.Ad.MediaFile>): Vast.Ad.MediaFile? {
        // ビットレートが負のMediaFileは除外し、kbpsをbpsに換算して差の小さい順に並べる
        return mediaFileList
            .filter {
                0 <= it.bitrate
            }
            .sortedWith(Comparator { m0, m1 ->
                val (b0, b1) = Pair(m0.bitrate * 1000, m1.bitrate * 1000)
                // For example, a current bitrate of 800000 with files of 500 and 900 gives
                // distances of 300000 and 100000, so the 900 file sorts first.
                Math.abs(b0 - currentBitrate) - Math.abs(b1 - currentBitrate)
            }).firstOrNull()
    }
}
