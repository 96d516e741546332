/*
 * Holds the URL of a WebImage, or null when no image is given, alongside a bitmap field that
 * starts null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

public final class ImageReference
{
    @Nullable
    public final Uri uri;
    public Bitmap bitmap;

    public ImageReference(@Nullable WebImage uri)
    {
        this.uri = uri == null ? null : uri.getUrl();
    }
}
