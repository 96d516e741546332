/*
 * Holds a single user flag, premiumMembership, as a non-nullable Boolean.
 */
package jp.co.weltalin.gyao.android.network.json.user

data class UserJson(
        val premiumMembership: Boolean
)
