/*
 * Picks one media file from a VAST ad's list; the result may be null.
 */
package jp.co.weltalin.gyao.foundation.player

import jp.co.weltalin.gyao.foundation.value.Vast

interface AdMediaSelector{
    fun select(mediaFileList : List<Vast.Ad.MediaFile>) : Vast.Ad.MediaFile?
}
