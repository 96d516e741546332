/*
 * Holds the display and playback data of one pack alongside its title, and builds the pack's shown
 * name from both.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.SubtitleDubbingType
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import org.threeten.bp.OffsetDateTime

data class PackInfo(
    val fullPackId: FullPackId,
    val packName: PackName,
    val packType: PackType,
    val thumbnail: Image?,
    val subtitleDubbingType: SubtitleDubbingType,
    val storyOutline: StoryOutline,
    val purchased: Boolean,
    val url: String,
    val resumePositionMillis: Int,
    val saleToDatetime: OffsetDateTime?,
    val titleName: TitleName,
    val titleRating: ProgramRating?
) {
    /**
     * Compares the raw strings exactly: packName "Show" with titleName "Show" yields "Show", while
     * packName "Part 1" with titleName "Show" yields "Show Part 1", joined by one space.
     */
    fun fullName(): String = if (packName.value == titleName.value) packName.value else "${titleName.value} ${packName.value}"
}
