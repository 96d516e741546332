/*
 * Loads the best-fitting thumbnail for the view's current size with Glide. The image set is kept
 * so that onSizeChanged can rerun loadImage once layout has given the view a size. When no image
 * matches, the plain background drawable is shown instead.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

class PlayerThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * retain for [onSizeChanged]
     */
    var images: Images? = null

    fun loadImage(images: Images) {
        this.images = images
        val width = width
        val height = height
        // The view counts as not laid out only when both dimensions are zero; with one zero side
        // it still picks an image.
        if (width == 0 && height == 0) {
            // size is not ready -> this method will be called from onSizeChanged after size is assigned.
            return
        }
        val image = images.findBy(width, height)
        if (image != null) {
            Glide.with(context)
                .load(image.url)
                .animate(R.anim.thumbnail_fade_in)
                .placeholder(R.drawable.thumbnail_bg)
                .error(R.drawable.thumbnail_bg)
                .into(this)
        } else {
            // Clearing cancels any pending Glide request first, so a late load cannot overwrite
            // the fallback drawable.
            Glide.with(context).clear(this)
            setImageResource(R.drawable.thumbnail_bg)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        images?.let(::loadImage)
    }
}
