/*
 * Holds the program data shown in the player and implements PlayerProgram by overriding the id,
 * title, images and web URL. The recommendation list is rebuilt from relations on each access: it
 * takes the items of the first relation whose id is RECOMMENDATIONS, or an empty list when no such
 * relation exists. At construction one of those items is picked at random as the next video, and
 * that pick stays fixed for the instance.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerProgram
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import kotlin.random.Random

/**
 * nextProgramVideo is declared in the body, not the constructor, so equals, hashCode and toString
 * ignore it: two equal instances can hold different picks, and copy() draws a fresh pick. Its
 * initializer may read recommendList before that property's declaration because the getter has no
 * backing field and relations is already set.
 */
data class GyaoPlayerProgram(
    override val programUniId: ProgramUniId,
    val programType: ProgramType,
    override val title: ProgramTitle,
    override val images: Images,
    val catchCopy: CatchCopy,
    val longDescription: LongDescription,
    val relations: Relations,
    override val webUrl: WebUrl,
    val streamingAvailability: StreamingAvailability,
    val copyright: Copyright,
    val genreSets: GenreSets,
    val newEpisodeDays: NewEpisodeDays
) : PlayerProgram {

    /**
     *  生成時にレコメンド動画リストからランダムに選ばれた動画です。
     *  レコメンド動画リストが空の場合はnullとなります。
     */
    val nextProgramVideo: Relation.Item? =
        if (recommendList.isEmpty()) null else recommendList.random(Random)

    /**
     *  レコメンド動画リストを取得します。
     */
    val recommendList: List<Relation.Item>
        get() = relations
            .find { it.id == RelationId.RECOMMENDATIONS }
            ?.items ?: emptyList()
}
