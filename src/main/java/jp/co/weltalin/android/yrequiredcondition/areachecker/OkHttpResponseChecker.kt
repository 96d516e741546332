/*
 * Gets the area from OkHttp headers. The Response overload passes its headers to the Headers
 * overload, which hands them to parser.parseAvailableType and maps the resulting integer through
 * AreaType.fromValue.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import jp.co.weltalin.android.yrequiredcondition.infra.AvailabilityDebugger
import jp.co.weltalin.android.yrequiredcondition.infra.ResponseHeaderParser
import okhttp3.Headers
import okhttp3.Response

class OkHttpResponseChecker(
        private val parser: ResponseHeaderParser = ResponseHeaderParser(),
        private val debugger: AvailabilityDebugger? = null
    ) {
    fun getAvailableAreaType(response: Response): AreaType {
        return getAvailableAreaType(response.headers)
    }

    fun getAvailableAreaType(headers: Headers): AreaType {
        // A debug value replaces the response headers with a single area header
        return AreaType.fromValue(
                parser.parseAvailableType(
                        headers = debugger?.value?.let { debugType ->
                            Headers.Builder()
                                    .add(parser.headerKey, debugType)
                                    .build()
                        } ?: headers
                )
        )
    }
}
