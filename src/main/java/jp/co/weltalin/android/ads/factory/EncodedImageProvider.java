package jp.co.weltalin.android.ads.factory;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The ad mark (iIcon) images: the primary one for light themes, the secondary one for dark themes.
 * Plain placeholders, one solid square each: dark grey on light themes, light grey on dark ones.
 */
public final class EncodedImageProvider {

    private static final int SIZE_PX = 39;

    private EncodedImageProvider() {
    }

    public static Bitmap getPrimaryBitmap() {
        return createBitmap(Color.DKGRAY);
    }

    public static Bitmap getSecondaryBitmap() {
        return createBitmap(Color.LTGRAY);
    }

    private static Bitmap createBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE_PX, SIZE_PX, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
