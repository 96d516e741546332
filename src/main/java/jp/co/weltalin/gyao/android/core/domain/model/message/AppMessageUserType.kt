/*
 * Two user kinds for app messages: new or existing.
 */
package jp.co.weltalin.gyao.android.core.domain.model.message

enum class AppMessageUserType {
    NEW, // 新規ユーザ
    EXISTING // 既存ユーザ
}
