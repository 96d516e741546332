/*
 * Response modes with their string values. Only JSON is defined.
 */
package jp.co.weltalin.yconnect.sso

enum class ResponseMode(val value: String) {
    JSON("json")
}
