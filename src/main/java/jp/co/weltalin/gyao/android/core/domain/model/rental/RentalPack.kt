/*
 * Holds a pack's title, story count and prices; viewDays comes from the first price, or 0 if none.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental

data class RentalPack(
    val title:String, //パック名
    val numberOfStories:Int, //話数
    val prices: List<PackPrice>
){
    val viewDays get() =  prices.getOrNull(0)?.viewDays ?: 0
}
