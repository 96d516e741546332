/*
 * Image view that loads, through Glide, a thumbnail chosen to fit its current size. loadImage
 * stores the given Images, and onSizeChanged calls it again with the stored set so the choice
 * follows layout changes. Until the view has a size, loading is deferred. A null set, or no
 * matching image, shows the placeholder background.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.image.Images

class PlayerThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * Remembered so that onSizeChanged can load again once real dimensions are known.
     */
    var images: Images? = null

    fun loadImage(images: Images?) {
        if (images == null) {
            // Clearing cancels any pending Glide request, so it cannot later overwrite the
            // placeholder set next.
            Glide.with(context).clear(this)
            setImageResource(R.drawable.thumbnail_bg)
            return
        } else {
            this.images = images
        }

        // onSizeChanged()で実行される場合にwidth,heightの大きさがまだ正しくないためチェックする
        if (width == 0 && height == 0) {
            return
        }

        // findBy picks an image from the current pixel size; a null result falls back to the
        // placeholder.
        val image = images.findBy(width, height)

        if (image != null) {
            Glide.with(context)
                .load(image.url)
                .placeholder(R.drawable.thumbnail_bg)
                .error(R.drawable.thumbnail_bg)
                .into(this)
        } else {
            Glide.with(context).clear(this)
            setImageResource(R.drawable.thumbnail_bg)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        images?.let { loadImage(it) }
    }
}
