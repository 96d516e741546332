package jp.co.weltalin.android.yrequiredcondition.infra

import okhttp3.Interceptor
import okhttp3.Response

/**
 * レスポンスヘッダ [X-Z-Chihaya] をデバッグモードで出力させるための[Interceptor]です。
 *
 * 値がセットされていると、返されるレスポンスに [X-Z-Chihaya] のレスポンスヘッダを付け加えます。
 *
 * @param debugger デバッグ用のレスポンスヘッダを付け加える [AvailabilityDebugger]
 */
class DebugAvailabilityInterceptor internal constructor(
    private val debugger: AvailabilityDebugger
) : Interceptor,
    AvailabilityDebugger by debugger {

    /**
     * デフォルトの [AvailabilityDebugger] の実装 [DefaultAvailabilityDebugger] を [debugger] に
     * バインドするコンストラクタです。
     */
    constructor() : this(DefaultAvailabilityDebugger())

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The inner return exits intercept. The Elvis fallback runs only when value is null.
        return value?.let {
            // addHeader appends, so a server value is kept too. OkHttp's headers[name] returns the
            // last value, so the debug value wins when parsed.
            return response.newBuilder().addHeader(ResponseHeaderParser.KEY_AVAILABLE_AREA, it).build()
        } ?: response
    }
}
