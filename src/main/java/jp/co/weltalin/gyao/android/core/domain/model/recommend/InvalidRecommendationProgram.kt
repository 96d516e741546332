/*
 * Pairs a program's title and ID with the active flag that lookups return.
 */
package jp.co.weltalin.gyao.android.core.domain.model.recommend

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

data class InvalidRecommendationProgram(
        val programTitle: String,
        val programId: ProgramUniId,
        val active: Boolean
)
