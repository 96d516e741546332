/*
 * Shows the upcoming video's image and title, with a clickable area, a close button and a progress
 * bar. bind sets only content and listeners; the bar's visibility and value are set separately
 * through the three small methods, which AgainWrapper calls.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import jp.co.weltalin.gyao.android.app.databinding.NextProgramBinding
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation

class NextProgram @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: NextProgramBinding = NextProgramBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        nextProgramVideo: Relation.Item,
        onNextProgramClickListener: OnClickListener,
        onNextProgramCloseButtonClickListener: OnClickListener
    ) {
        Glide.with(binding.nextProgramVideoImage.context).load(nextProgramVideo.image)
            .into(binding.nextProgramVideoImage)
        binding.nextProgramVideoTitle.text = nextProgramVideo.title
        // The whole clickable area, not just the image, takes the open click; the close button has
        // its own listener.
        binding.nextProgramClickableArea.setOnClickListener(onNextProgramClickListener)
        binding.nextProgramCloseButton.setOnClickListener(onNextProgramCloseButtonClickListener)
    }

    /**
     * GONE also frees the bar's space in the layout.
     */
    fun hideProgressBar() {
        binding.nextProgramProgressBar.visibility = View.GONE
    }

    /**
     * The bar need not be visible to take a value.
     */
    fun setProgress(progress: Int) {
        binding.nextProgramProgressBar.progress = progress
    }

    fun showProgressBar() {
        binding.nextProgramProgressBar.visibility = View.VISIBLE
    }
}
