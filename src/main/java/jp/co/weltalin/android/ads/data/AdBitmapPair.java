/*
 * Holds two bitmaps taken once, at construction, from EncodedImageProvider's primary and secondary
 * getters. The fields are final, so the pair never changes, and both getters simply return them.
 */
package jp.co.weltalin.android.ads.data;

import android.graphics.Bitmap;

import jp.co.weltalin.android.ads.factory.EncodedImageProvider;

/**
 * 広告表示用の画像ペアのデータ保持クラス
 *
 */
public class AdBitmapPair {

    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;

    public AdBitmapPair() {
        this.firstBitmap = EncodedImageProvider.getPrimaryBitmap();
        this.secondBitmap = EncodedImageProvider.getSecondaryBitmap();
    }

    /**
     *
     * @return 二つ目の画像
     */
    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }
    /**
     *
     * @return 一つ目の画像
     */
    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }
}
