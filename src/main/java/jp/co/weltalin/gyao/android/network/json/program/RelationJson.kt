/*
 * Models a titled, identified group of related items, with every field declared non-null.
 */
package jp.co.weltalin.gyao.android.network.json.program

data class RelationJson(
        val title: String,
        val id: String,
        val items: List<ItemJson>
) {
    /**
     * One related entry: text, link, image, two flags and a string-to-string map.
     */
    data class ItemJson(
            val title: String,
            val id: String,
            val url: String,
            val image: String,
            val subText: String,
            val favorite: Boolean,
            val rentalRequired: Boolean,
            val ult: Map<String, String>
    )
}
