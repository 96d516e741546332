package jp.co.weltalin.gyao.foundation.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import org.androidannotations.annotations.EBean;

/**
 * In-memory bitmap cache shared by the image loaders, bounded by the bytes of the bitmaps it
 * holds: an eighth of the memory the VM may use. The least recently used images go first.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ImageCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
