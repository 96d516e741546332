/*
 * Immutable color set for the carousel, holding packed ARGB ints for the view background, image
 * border, title, highlight and principal, plus a flag for a dark "i" icon.
 */
package jp.co.weltalin.android.ads

import androidx.annotation.ColorInt
import androidx.core.util.Pair

/**
 * titleList defaults to null when no title color pairs are supplied.
 */
data class YJAuctionCarouselColorPalette(
    @ColorInt val adViewBackground: Int,
    @ColorInt val imageBorder: Int,
    @ColorInt val title: Int,
    @ColorInt val highlight: Int,
    @ColorInt val principal: Int,
    val isDarkIIcon: Boolean,

    /** The color list used in the title */
    val titleList: List<Pair<Int, Int>>? = null,
)
