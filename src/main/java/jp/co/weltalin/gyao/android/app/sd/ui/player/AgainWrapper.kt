/*
 * Shows the replay screen: a still of the video and a replay button, plus a NextProgram panel only
 * when the program has a following video. The progress-bar calls pass straight through to that
 * panel, so a caller can drive a countdown after bind and hide either the bar or the whole panel.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.gyao.android.app.databinding.AgainWrapperBinding
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation

class AgainWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children are attached to the wrapper at
     * construction and every method here can reach them.
     */
    val binding: AgainWrapperBinding =
        AgainWrapperBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        video: GyaoPlayerVideo,
        program: GyaoPlayerProgram,
        onAgainButtonClickListener: OnClickListener,
        onNextProgramClickListener: OnClickListener,
        onNextProgramCloseButtonClickListener: OnClickListener
    ) {
        binding.videoImage.setImages(video.images)
        binding.againButton.setOnClickListener(onAgainButtonClickListener)

        val nextProgramVideo: Relation.Item? = program.nextProgramVideo
        // With no next video, both the bar and the panel are hidden, which also clears a panel
        // that an earlier bind left visible.
        if (nextProgramVideo == null) {
            hideNextProgramProgressBar()
            hideNextProgram()
        } else {
            binding.nextProgram.bind(
                nextProgramVideo,
                onNextProgramClickListener,
                onNextProgramCloseButtonClickListener
            )
            // The bar's value is not reset here; it keeps whatever setNextProgramProgress last
            // set.
            showNextProgramProgressBar()
            binding.nextProgram.visibility = View.VISIBLE
        }
    }

    fun hideNextProgram() {
        binding.nextProgram.visibility = View.GONE
    }

    fun hideNextProgramProgressBar() {
        binding.nextProgram.hideProgressBar()
    }

    fun setNextProgramProgress(progress: Int) {
        binding.nextProgram.setProgress(progress)
    }

    fun showNextProgramProgressBar() {
        binding.nextProgram.showProgressBar()
    }
}
