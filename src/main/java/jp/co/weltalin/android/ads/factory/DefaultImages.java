package jp.co.weltalin.android.ads.factory;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Plain placeholder images for the carousel: one solid square, dark grey when the flag is set and
 * light grey otherwise.
 */
public final class DefaultImages {

    private static final int SIZE_PX = 60;

    private DefaultImages() {
    }

    public static Bitmap createBitmap(boolean dark) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE_PX, SIZE_PX, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(dark ? Color.DKGRAY : Color.LTGRAY);
        return bitmap;
    }
}
