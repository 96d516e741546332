/*
 * Adapts a RentalProgram to the player's PlayerProgram. Title and images come from the program.
 * Episode navigation is worked out from the program's episode list in its stored order.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.Playbacks
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

class RentalPlayerProgram(
        val program: RentalProgram
) : PlayerProgram {
    override val programUniId: ProgramUniId
        get() = ProgramUniId.TitleId("") // TODO: Dummy

    override val title: ProgramTitle
        get() = program.title

    override val images: Images
        get() = program.images

    override val webUrl: WebUrl
        get() = WebUrl("") // TODO: Dummy

    /**
     * The episode after the given one, in the program's episode order.
     */
    fun nextOf(videoUniId: VideoUniId) = Playbacks(program.episodes.map { it.videoUniId }).nextOf(videoUniId)

    /**
     * Counts every episode in the program, including the current one.
     */
    val episodeSize get() = program.episodes.size
    /**
     * Returns null when there are zero or one episodes, so first() is never called on an empty
     * list; with three episodes it returns the id of the first.
     */
    fun firstEpisodeIfMultiple() =  if (program.episodes.size <= 1) null else program.episodes.first().videoUniId
}
