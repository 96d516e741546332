package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import android.content.Context
import jp.co.weltalin.gyao.android.app.ui.player.widget.VideoInfoViewProgram
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle

class VideoInfoViewGyaoProgram(
    private val program: GyaoPlayerProgram
) : VideoInfoViewProgram {
    override fun description(context: Context): CharSequence {
        // Empty parts are dropped before joining, so no blank runs appear. An empty catch copy
        // gives "long\n\ncopyright", and all empty gives "".
        return listOf(
            program.catchCopy.value,
            program.longDescription.value,
            program.copyright.value
        )
            .filter { it.isNotEmpty() }
            .joinToString(separator = "\n\n")
    }

    override val images: Images get() = program.images
    override val newEpisodeDays: NewEpisodeDays? get() = program.newEpisodeDays
    override val title: ProgramTitle get() = program.title
}
