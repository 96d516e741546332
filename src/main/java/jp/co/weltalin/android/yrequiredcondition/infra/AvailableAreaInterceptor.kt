/*
 * Passes each OkHttp request through unchanged, then has OkHttpResponseChecker read the area
 * verdict from the response and publishes it to CurrentAreaEvent before returning the response up
 * the chain.
 */
package jp.co.weltalin.android.yrequiredcondition.infra

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.android.yrequiredcondition.YRequiredCondition
import jp.co.weltalin.android.yrequiredcondition.areachecker.CurrentAreaEvent
import jp.co.weltalin.android.yrequiredcondition.areachecker.OkHttpResponseChecker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * レスポンスヘッダ [X-Z-Chihaya] から判定結果を取り出して、ライブラリ利用者にイベント発行します。
 *
 * @param areaChecker [X-Z-Chihaya] レスポンスヘッダを解釈する [OkHttpResponseChecker]
 */
class AvailableAreaInterceptor internal constructor(
    private val areaChecker: OkHttpResponseChecker,
    @VisibleForTesting internal val currentAreaEvent: CurrentAreaEvent
) : Interceptor {

    /**
     * The no-argument constructor builds a new OkHttpResponseChecker and uses the event held by
     * YRequiredCondition.
     */
    constructor() : this(
        OkHttpResponseChecker(),
        YRequiredCondition.currentAreaEvent
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val availableAreaType = areaChecker.getAvailableAreaType(response)
        // Publishing happens only after proceed returns, so a request that throws sends no event.
        currentAreaEvent.publish(availableAreaType)
        return response
    }
}
