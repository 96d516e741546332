/*
 * Gets the area from a Volley-style header map by copying it into a case-insensitive TreeMap, so
 * parser.headerKey matches whatever casing the server used.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

import java.util.TreeMap
import jp.co.weltalin.android.yrequiredcondition.infra.AvailabilityDebugger
import jp.co.weltalin.android.yrequiredcondition.infra.ResponseHeaderParser

class VolleyResponseChecker(
        private val parser: ResponseHeaderParser = ResponseHeaderParser(),
        private val debugger: AvailabilityDebugger? = null
    ) {
    fun getAvailableAreaType(headers: Map<String, String>): AreaType {
        val caseInsensitiveHeader = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).also { it.putAll(headers) }
        // put replaces any real entry whose name matches headerKey in any case, and the caller's
        // map stays unchanged.
        debugger?.value?.also { caseInsensitiveHeader.put(parser.headerKey, it) }
        return AreaType.fromValue(parser.parseAvailableType(caseInsensitiveHeader))
    }
}
