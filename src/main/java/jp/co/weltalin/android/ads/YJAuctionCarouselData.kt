package jp.co.weltalin.android.ads

import androidx.annotation.ColorInt
import androidx.core.util.Pair

/**
 * A data class that describes the appearance of the Carouselview
 *
 * @param adViewBackgroundColor The color of the carousel view background
 * @param verticalMargin The vertical margin of the card.
 * @param horizontalMargin The horizontal margin of the card.
 * @param imageBorderWidth border width of card image.
 * @param imageBorderColor border color of card image.
 * @param imageBorderRadius border radius of card image.
 * @param titleSize Font size of the card title.
 * @param titleHeight Card title height.
 * @param titleColor Card title text color.
 * @param highlightColor highlight color.
 * @param principalColor Color of principal.
 * @param principalSize font size of principal.
 * @param isDarkIIcon Whether the "i" button is a dark color or not.
 * @param titleColorList The color list used in the title
 */
data class YJAuctionCarouselData(
    @ColorInt val adViewBackgroundColor: Int,
    val verticalMargin: Int,
    val horizontalMargin: Int,
    val imageBorderWidth: Int,

    @ColorInt val imageBorderColor: Int,
    val imageBorderRadius: Int,
    val titleSize: Int,

    val titleHeight: Int,

    @ColorInt val titleColor: Int,
    @ColorInt val highlightColor: Int,
    val principalSize: Int,

    @ColorInt val principalColor: Int,
    val isDarkIIcon: Boolean,

    val titleColorList: List<Pair<Int, Int>>? = null,
)
