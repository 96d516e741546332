/*
 * Carries the called UniId and the WebUrl to redirect to as a Throwable, so it can travel as an
 * error.
 */
package jp.co.weltalin.gyao.android.core.domain.model

import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

data class Redirect(
    val callUniId: UniId,
    val redirectUrl: WebUrl
) : Throwable()
