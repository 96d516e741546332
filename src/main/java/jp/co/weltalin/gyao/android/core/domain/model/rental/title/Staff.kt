/*
 * Holds one staff credit as a role and a person's name.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.title

data class Staff(
    val role: String,
    val name: String
)
