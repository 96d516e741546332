/*
 * Combines a program with recommendation-suppression data to decide whether recommendations
 * appear.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.recommend.InvalidRecommendationPrograms

data class GyaoProgramAndInvalidRecommendationPrograms(
    private val program: GyaoPlayerProgram,
    private val invalidRecommendationPrograms: InvalidRecommendationPrograms
) {
    /**
     * Computed once at construction; true when the flag for this program's id is false.
     */
    val isRecommendationsShown = !invalidRecommendationPrograms.getInvalidRecommendationFlag(program.programUniId)
}
