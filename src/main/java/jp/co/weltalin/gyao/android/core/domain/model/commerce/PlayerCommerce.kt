/*
 * Holds one commerce entry tied to a program: a comment, image and content URLs, start and end
 * dates, and an active flag, all of which PlayerCommerces checks before returning it.
 */
package jp.co.weltalin.gyao.android.core.domain.model.commerce

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

data class PlayerCommerce(
        val comment: String,
        val programUniId: ProgramUniId,
        val imageUrl: WebUrl,
        val contentUrl: WebUrl,
        val startDate: StartDate,
        val endDate: EndDate,
        val active: Boolean
)
