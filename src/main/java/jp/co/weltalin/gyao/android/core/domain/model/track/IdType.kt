/*
 * Gives each content id kind its string value, gyao or gyaostore.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

enum class IdType(val value: String) {
    CONTENT_ID("gyao"),
    CONTENT_ID_STORE("gyaostore")
}
