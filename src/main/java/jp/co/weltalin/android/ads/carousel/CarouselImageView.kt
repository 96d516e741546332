/*
 * An ImageView that loads its picture from a URL through BitmapLoadTask, fades in every bitmap it
 * is given, and reports each result to an ImageLoadListener tagged with the caller's id. loadImage
 * ignores calls while a load is in flight, and both callbacks clear the loading flag. On failure,
 * a bundled placeholder chosen by the palette's dark flag is shown, but only when a palette was
 * supplied, and the listener receives null for both url and bitmap.
 */
package jp.co.weltalin.android.ads.carousel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import jp.co.weltalin.android.ads.R
import jp.co.weltalin.android.ads.YJAuctionCarouselColorPalette

internal class CarouselImageView(context: Context) : ImageView(context) {

    companion object CarouselImageViewCompanion {
    }

    internal var imageId = 0
    internal var palette: YJAuctionCarouselColorPalette? = null
    internal var listener: ImageLoadListener? = null
    private var loading = false
    private var loaded = false

    val isLoaded: Boolean
        get() {
            return loaded
        }

    private val loadCallback = object : BitmapLoadTask.LoadListener {
        override fun onLoadSucceeded(url: String?, bmp: Bitmap?) {
            if (bmp != null) {
                this@CarouselImageView.setImageBitmap(bmp)
            }
            listener?.let {
                it.onImageLoaded(imageId, url, bmp)
            }
            loading = false
        }

        override fun onLoadFailed() {
            palette?.run {
                val bitmap = if (palette?.isDarkIIcon == true) {
                    BitmapFactory.decodeResource(resources, R.drawable.yjadsdk_noimage_180_180_dark)
                } else {
                    BitmapFactory.decodeResource(resources, R.drawable.yjadsdk_noimage_180_180)
                }
                if (bitmap != null) {
                    this@CarouselImageView.setImageBitmap(bitmap)
                }
            }
            listener?.let {
                it.onImageLoaded(imageId, null, null)
            }
            loading = false
            // The placeholder's setImageBitmap has just set loaded to true. Resetting it here
            // makes isLoaded report only real downloaded images.
            loaded = false
        }
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        // Every bitmap sets loaded, including placeholders, and each one gets a 100 ms fade-in.
        loaded = true

        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 100
        startAnimation(animation)
    }

    /**
     * Lets the owner mark the current image as stale so that isLoaded is false until the next
     * bitmap arrives.
     */
    fun clearLoaded() {
        loaded = false
    }

    fun loadImage(url: String, id: Int, palette: YJAuctionCarouselColorPalette?, listener: ImageLoadListener?) {
        // A second call during a load is dropped entirely, so its id, palette and listener are
        // never stored.
        if (loading) return

        loading = true
        this.imageId = id
        this.palette = palette
        this.listener = listener
        BitmapLoadTask().run {
            this.listener = loadCallback
            // The view's layout params must exist before loadImage, because their width and height
            // become the decode target.
            this.setTargetSize(layoutParams.width, layoutParams.height)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
        }
    }

    interface ImageLoadListener {
        fun onImageLoaded(id: Int, url: String?, bmp: Bitmap?)
    }
}
