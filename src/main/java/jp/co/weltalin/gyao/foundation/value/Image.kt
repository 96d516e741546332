/*
 * Describes an image by pixel size and URL, and picks from candidates the smallest image still
 * covering a display area given in dp. The Context overload reads screen density and delegates to
 * the scale overload. That overload uses the first image's aspect ratio to choose whether widths
 * or heights are compared, sorts descending on that side, and keeps the last image large enough.
 */
package jp.co.weltalin.gyao.foundation.value

import android.content.Context

/**
 * 画像
 */
data class Image(
    /**
     * 画像横サイズ
     */
    val width: Int = 0,
    /**
     * 画像縦サイズ
     */
    val height: Int = 0,
    /**
     * 画像URL
     */
    val url: String = ""
){
    companion object {

        /**
         * 最適な画像サイズを取得する
         * @param context Context
         * @param list 検索対象画像群
         * @param widthDp 横表示サイズ(dp)
         * @param heightDp 縦表示サイズ(dp)
         */
        @JvmStatic
        fun suitableImage(context: Context, list: List<Image>, widthDp: Int, heightDp: Int): Image {
            val density = context.resources.displayMetrics.density
            return suitableImage(list, widthDp, heightDp, density)
        }

        /**
         * 最適な画像サイズを取得する
         * @param list 検索対象画像群
         * @param widthDp 横表示サイズ(dp)
         * @param heightDp 縦表示サイズ(dp)
         * @param scale 画面密度
         */
        @JvmStatic
        fun suitableImage(list: List<Image>, widthDp: Int, heightDp: Int, scale: Float): Image {
            // Returning early is needed because reduce throws on an empty list.
            if (list.isEmpty()) {
                return Image()
            }

            val screenRatio = widthDp.toFloat() / heightDp.toFloat()

            // 先頭画像のアスペクト比(横/縦)
            val firstImage = list[0]
            // A zero side would make the ratio infinite or NaN, so such an image counts as square.
            val aspectRatio = if (firstImage.width == 0 || firstImage.height == 0) {
                1.0f
            } else {
                firstImage.width.toFloat() / firstImage.height.toFloat()
            }

            /**
             * 横幅で比較するなら true
             */
            val isWideImage = heightDp == 0
                    || (widthDp != 0 && aspectRatio <= screenRatio)

            // 通常サイズ順
            val normalImages = list.sortedByDescending {
                if (isWideImage) {
                    it.width
                } else {
                    it.height
                }
            }

            val screenHeightPx = heightDp.toFloat() * scale
            val screenWidthPx = widthDp.toFloat() * scale

            // 表示サイズを満たす画像のうち最後のものを選ぶ
            return normalImages.reduce { bestMatchImage, image ->
                val matchRatio = 1.0f - if (isWideImage) {
                    screenWidthPx / image.width
                } else {
                    screenHeightPx / image.height
                }

                // Example: 300dp at scale 2 is 600px; widths 1200, 800, 400 give 0.5, 0.25, -0.5,
                // so 800 is kept. If none covers the area, the first (largest) remains.
                if (matchRatio >= 0) image else bestMatchImage
            }
        }

        /**
         * 画像が横長かどうか
         * @return trueなら横長
         */
        @JvmStatic
        fun isWide(image: Image): Boolean {
            // A non-positive width returns false before dividing.
            if (image.width <= 0) {
                return false
            } else {
                return image.height.toFloat() / image.width.toFloat() < /* width:height=32:21 */ 0.65625f
            }
        }
    }
}
