package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import android.content.Context
import android.text.SpannableStringBuilder

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoViewProgram
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays

internal class VideoInfoViewRentalProgram(
        private val program: RentalPlayerProgram
) : VideoInfoViewProgram {
    override val title: ProgramTitle
        get() = program.title

    override val images: Images
        get() = program.images

    /**
     * Rental programs have no new-episode schedule.
     */
    override val newEpisodeDays: NewEpisodeDays?
        get() = null

    override fun description(context: Context): CharSequence = this.program.program.let {
        SpannableStringBuilder().apply {
            appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, it.catchCopy.value)
            appendBlock(context, R.style.text_appearance_video_info_view_description_header, "みどころ", it.titleIntroduction.value)
            appendBlock(context, R.style.text_appearance_video_info_view_description_header, "あらすじ", it.outline.value)
            appendBlock(context, R.style.text_appearance_video_info_view_description_header, null, it.copyright.value)
        }
    }
}
