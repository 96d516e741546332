/*
 * Pairs a cast entry's name with an actor name as value data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class TitleCast(
    val name: String,
    val actorName: String
)
