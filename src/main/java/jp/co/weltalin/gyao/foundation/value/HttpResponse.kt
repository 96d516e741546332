/*
 * Pairs a response body of any type with its header map.
 */
package jp.co.weltalin.gyao.foundation.value

data class HttpResponse<E>(
    val header: Map<String, String>,
    val body: E
)
