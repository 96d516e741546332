/*
 * Adapts a RentalProgram to VideoInfoViewProgram. Title and images are forwarded from the program,
 * and huluBannerUrl is always null.
 */
package jp.co.weltalin.gyao.android.app.ui.player.widget.info

import android.content.Context
import android.text.SpannableStringBuilder
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.extensions.appendBlock
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram

class VideoInfoViewRentalProgram(private val program: RentalProgram) : VideoInfoViewProgram {
    override val title: ProgramTitle
        get() = program.title

    override val images: Images
        get() = program.images

    override val huluBannerUrl: String?
        get() = null

    override fun description(context: Context): CharSequence {
        return SpannableStringBuilder().appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            null,
            program.catchCopy.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            "みどころ",
            program.titleIntroduction.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            "あらすじ",
            program.outline.value
        ).appendBlock(
            context,
            R.style.TextAppearanceVideoInfoViewDescriptionHeader,
            null,
            program.copyright.value
        )
    }
}
