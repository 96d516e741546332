/*
 * Picks the highest-bitrate ad media file whose bitrate times 1000 stays below maxBitrate.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * maxBitrateの上限を超えないような広告を選択する
 */
class UpperLimitAdMediaSelector(private val maxBitrate: Int) : AdMediaSelector {

    override fun select(mediaFileList: List<Vast.Ad.MediaFile>): Vast.Ad.MediaFile? {
        val sortedMediaFileList = mediaFileList
                .filter { it.bitrate >= 0 }
                .sortedByDescending { it.bitrate }
        if (sortedMediaFileList.isEmpty()) return null

        // With bitrates 2000, 800 and 300 and maxBitrate 1,000,000 this returns 800; if none fit,
        // last() falls back to 300.
        return sortedMediaFileList.find { it.bitrate * 1000 < maxBitrate } ?: sortedMediaFileList.last()
    }
}
