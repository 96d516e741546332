/*
 * Holds one cast entry as a cast name and an actor name.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.title

data class Cast(
    val castName: String,
    val actorName: String
)
