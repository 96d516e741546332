/*
 * Holds one suggestion entry as immutable values, with its keywords kept as an ordered list.
 */
package jp.co.weltalin.gyao.android.network.json

data class SuggestJson(
        val contentId: String,
        val contentType: String,
        val webUrl: String,
        val title: String,
        val search: String,
        val keywords: List<KeywordJson>,
        val serviceId: String,
        val categoryName: String
) {
    /**
     * Pairs one word with a hit flag; equality compares both.
     */
    data class KeywordJson(val hit: Boolean, val word: String)
}
