/*
 * Pairs a staff member's name with a role name as value data.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class TitleStaff(
    val name: String,
    val roleName: String
)
