/*
 * Two ways a message is shown, each with its ultLogValue string.
 */
package jp.co.weltalin.gyao.android.core.domain.model.message

enum class MessageType(val ultLogValue: String) {
    DIALOG("dialog"),
    BANNER("banner")
}
