/*
 * Reads the area from the connection's parser.headerKey header, unless a non-null debugger value
 * takes its place.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import java.net.HttpURLConnection
import jp.co.weltalin.android.yrequiredcondition.infra.AvailabilityDebugger
import jp.co.weltalin.android.yrequiredcondition.infra.ResponseHeaderParser

class HttpURLConnectionResponseChecker(
        private val parser: ResponseHeaderParser = ResponseHeaderParser(),
        private val debugger: AvailabilityDebugger? = null
    ) {
    fun getAvailableAreaType(connection: HttpURLConnection): AreaType {
        // getHeaderField returns null when the header is absent, and that null is passed on to
        // parseInt.
        return AreaType.fromValue(parser.parseInt(debugger?.value ?: connection.getHeaderField(parser.headerKey)))
    }
}
