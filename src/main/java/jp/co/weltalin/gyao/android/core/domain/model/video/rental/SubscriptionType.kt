/*
 * Lists two subscription kinds, each carrying a fixed Japanese-language description string.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

enum class SubscriptionType(val description: String) {
    MINOGASHI("最新の番組が全て見放題"),

    TOKUSEN("過去の名作が全て見放題");
}
