/*
 * An ImageView that downloads its own bitmap with an ImageLoadTask and tracks two flags: loading,
 * which blocks overlapping downloads, and loaded, which is set whenever a bitmap is shown. The
 * position, palette and listener are saved when load is called and read back when the task's
 * callback fires; the callback then reports to the listener and clears loading.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import jp.co.weltalin.android.ads.YJAdColorPalette;
import jp.co.weltalin.android.ads.factory.DefaultImages;

public class CarouselImageView extends ImageView {
    /** ダウンロードをした位置を親にフィードバックする */
    public interface ImageLoadedListener {
        void onLoaded(int position, String imageUrl, Bitmap bitmap);
    }
    public Boolean loaded = false;
    public Boolean loading = false;
    public int position;
    public YJAdColorPalette palette;
    public ImageLoadedListener imageListener;

    public CarouselImageView(Context context) {
        super(context);
    }

    /**
     * The task is capped at the current layout-param width and height, so layout params must be
     * set before load is called.
     */
    public void load(String imageUrl, int position, YJAdColorPalette palette, ImageLoadedListener listener) {
        if (loading) {
            return;
        }
        this.loading = true;
        this.position = position;
        this.palette = palette;
        this.imageListener = listener;
        ImageLoadTask loader = new ImageLoadTask();
        loader.setAdapter(loadCallback);
        loader.setMaxSize(getLayoutParams().width, getLayoutParams().height);
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
    }

    public void resetLoaded() {
        loaded = false;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Every bitmap that is set, the fallback image included, marks the view loaded and fades
        // it in over 100 ms.
        loaded = true;

        // animation
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(100);
        startAnimation(anim);
    }

    public Boolean isLoaded() {
        return loaded;
    }

    public ImageLoadTask.BitmapLoadCallback loadCallback = new ImageLoadTask.BitmapLoadCallback() {
        @Override
        public void onBitmapLoaded(String url, Bitmap bitmap) {
            setImageBitmap(bitmap);
            if (imageListener != null) {
                imageListener.onLoaded(position, url, bitmap);
            }
            loading = false;
        }

        @Override
        public void onLoadFailed() {
            if (palette != null) {
                setImageBitmap(DefaultImages.createBitmap(palette.isDarkIIcon()));
            }
            if (imageListener != null) {
                imageListener.onLoaded(position, null, null);
            }
            loading = false;
            loaded = false;
        }
    };
}
