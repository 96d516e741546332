/*
 * Holds one search suggestion: the suggested keyword, the program it points to by ProgramUniId,
 * its ServiceType and a genre name.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search.suggestion

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType

/**
 * As a data class, equals and hashCode use all four fields, so two suggestions are equal only when
 * every field matches.
 */
data class Suggestion(
    val programUniId: ProgramUniId,
    val suggestedKeyword: String,
    val serviceType: ServiceType,
    val genreName: String
)
