/*
 * Models a user by one premium membership flag; asLogout sets it false.
 */
package jp.co.weltalin.gyao.android.core.domain.model.user

import kotlin.jvm.JvmField

data class User(
  val hasYahooPremiumMembership: Boolean
) {
  companion object {
    @JvmField
    val asLogout = User(hasYahooPremiumMembership = false)
  }
}
