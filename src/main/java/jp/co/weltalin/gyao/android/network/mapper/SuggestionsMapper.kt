/*
 * Turns the suggest JSON list into Suggestions. Each entry becomes a Suggestion, and then repeated
 * and excluded keywords are removed.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.search.suggestion.Suggestion
import jp.co.weltalin.gyao.android.core.domain.model.search.suggestion.Suggestions
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.network.json.SuggestJson

internal object SuggestionsMapper : (List<SuggestJson>) -> Suggestions {
    override fun invoke(json: List<SuggestJson>): Suggestions {
        return Suggestions(
            json.map {
                Suggestion(
                    ProgramUniId.from(it.contentId),
                    it.title,
                    ServiceType.from(it.serviceId),
                    it.categoryName
                )
            }
                .distinctBy {
                    // distinctBy keeps only the first suggestion for each keyword, so input order
                    // decides which content id and service survive. For entries A, B, A2, where A2
                    // repeats A's keyword, only A and B remain.
                    it.suggestedKeyword
                }
                .filter {
                    // Drops any suggestion whose keyword contains either listed substring. Both
                    // steps depend only on the keyword, so the result is the same whether this
                    // filter runs before or after deduplication.
                    !it.suggestedKeyword.contains("話数限定") &&
                            !it.suggestedKeyword.contains("プロモーション")
                }
        )
    }
}
