/*
 * Chooses the ad media file whose pixel area is closest to the display's area, ignoring files
 * without positive width and height; an empty result gives null.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * 画面解像度から広告動画の選択を行う
 */
class ResolutionAdMediaSelector(private val context: Context) : AdMediaSelector {

    override fun select(mediaFileList: List<Vast.Ad.MediaFile>): Vast.Ad.MediaFile? =
            context.resources.displayMetrics.let {
                // On a 1080x1920 screen (2,073,600 px) a 1920x1080 file differs by 0 and beats
                // 1280x720 (921,600, off by 1,152,000); equal distances keep list order because
                // the sort is stable.
                val displayArea = it.widthPixels * it.heightPixels
                mediaFileList
                        .filter { mediaFile -> mediaFile.width > 0 && mediaFile.height > 0 }
                        .sortedWith(AreaComparator(displayArea))
                        .firstOrNull()
            }

    private class AreaComparator(private val targetArea: Int) : Comparator<Vast.Ad.MediaFile> {

        override fun compare(o1: Vast.Ad.MediaFile, o2: Vast.Ad.MediaFile): Int =
                Math.abs(o1.width * o1.height - targetArea) - Math.abs(o2.width * o2.height - targetArea)
    }
}
