/*
 * Turns a list of invalid-recommendation JSON entries into one InvalidRecommendationPrograms
 * wrapper, with one domain entry per JSON entry in the same order.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.recommend.InvalidRecommendationProgram
import jp.co.weltalin.gyao.android.core.domain.model.recommend.InvalidRecommendationPrograms
import jp.co.weltalin.gyao.android.network.json.InvalidRecommendationProgramJson

object InvalidRecommendationProgramsMapper : (List<InvalidRecommendationProgramJson>) -> InvalidRecommendationPrograms {
    override fun invoke(list: List<InvalidRecommendationProgramJson>): InvalidRecommendationPrograms {
        return InvalidRecommendationPrograms(
            list.map {
                InvalidRecommendationProgram(
                    programTitle = it.programTitle,
                    programId = ProgramUniId.from(it.programId),
                    active = it.active
                )
            })
    }
}
