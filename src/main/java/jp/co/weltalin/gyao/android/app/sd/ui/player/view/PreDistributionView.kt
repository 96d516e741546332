/*
 * Shows a title that cannot be played yet or any more. A promotion state picks the status text, a
 * toggle button tracks whether the user follows the title, and a Glide-loaded image fills the
 * header. Every member looks up its child views by id on each call rather than caching them, so
 * all of them rely on the layout inflated in init.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerPromotion
import jp.co.weltalin.gyao.android.app.ui.extensions.formatBasedOn
import jp.co.weltalin.gyao.android.app.view.ThumbnailView
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import org.threeten.bp.OffsetDateTime

class PreDistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var playerPromotion: PlayerPromotion = PlayerPromotion.NONE

    init {
        LayoutInflater.from(context).inflate(R.layout.watch_player_view, this)
    }

    fun setWatchButtonClickListener(l: ((ToggleButton) -> Unit)?) {
        // The given listener is wrapped so the callback receives the ToggleButton itself, looked
        // up again at click time; passing null leaves a click handler that does nothing.
        findViewById<ToggleButton>(R.id.watchButton).setOnClickListener {
            l?.invoke(findViewById(R.id.watchButton))
        }
    }

    var isWatch: Boolean
        get() = findViewById<ToggleButton>(R.id.watchButton).isChecked
        @JvmName("setIsWatch")
        set(isWatch) {
            findViewById<ToggleButton>(R.id.watchButton).isChecked = isWatch
        }

    fun bind(isWatch: Boolean, images: Images, startDate: StartDate?, promotion: PlayerPromotion) {
        this.playerPromotion = promotion
        // 配信予定の時は配信開始日を表示
        if (this.playerPromotion == PlayerPromotion.COMING_SOON) {
            findViewById<TextView>(R.id.distributionDateTextView).text =
                startDate?.formatBasedOn(context, OffsetDateTime.now())
        } else if (this.playerPromotion == PlayerPromotion.VIDEO_NOT) {
            findViewById<TextView>(R.id.distributionDateTextView).text = "配信までしばらくお待ちください"
        } else if (this.playerPromotion == PlayerPromotion.PROGRAM_EXPIRED) {
            // 期限切れの時
            findViewById<TextView>(R.id.distributionDateTextView).text = "このタイトルは配信終了しました"
            // INVISIBLE keeps the description's space in the constraint layout, while GONE removes
            // the watch button entirely.
            findViewById<TextView>(R.id.descriptionTextView).visibility = View.INVISIBLE
            findViewById<ToggleButton>(R.id.watchButton).visibility = View.GONE
        } else if (this.playerPromotion == PlayerPromotion.PROGRAM_NOT_YET) {
            // 再生不可の時
            findViewById<TextView>(R.id.distributionDateTextView).text = "配信までしばらくお待ちください"
        }
        val checked = isWatch
        findViewById<ToggleButton>(R.id.watchButton).isChecked = checked

        // The screen width in pixels, not the view width, selects the image, so the choice is the
        // same before and after layout.
        val image = images.findByWidth(resources.displayMetrics.widthPixels)
        if (image != null) {
            // The placeholder and error drawables match the chosen image's shape, wide or not.
            val imageResource = if (image.isWide) R.drawable.thumbnail_bg_wide else R.drawable.thumbnail_bg
            Glide.with(context)
                .load(image.url)
                .animate(R.anim.thumbnail_fade_in)
                .placeholder(imageResource)
                .error(imageResource)
                .into(findViewById<ThumbnailView>(R.id.imageView))
        } else {
            // When no image fits that width, a fixed coming-soon picture is shown instead.
            findViewById<ThumbnailView>(R.id.imageView).setImageResource(R.drawable.img_coming_soon)
        }
    }
}
