/*
 * Holds program entries and answers flag lookups by ID.
 */
package jp.co.weltalin.gyao.android.core.domain.model.recommend

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId

data class InvalidRecommendationPrograms(
        val list: List<InvalidRecommendationProgram>
) {
    fun getInvalidRecommendationFlag(programId: ProgramUniId): Boolean {
        // The first matching entry wins and later duplicates are ignored; no match gives false.
        return list.firstOrNull { it.programId == programId }?.active ?: false
    }
}
