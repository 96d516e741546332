@file:JvmName("UriKt")

package jp.co.weltalin.gyao.foundation.extensions

import android.net.Uri

/**
 * This Uri is Yahoo domain.
 */
val Uri.isYahooDomain: Boolean
  get() = this.host?.let { isHostInDomain(it, "weltalin.co.jp") } ?: false

/**
 * This Uri is Yahoo API domain.
 */
val Uri.isYahooapisDomain: Boolean
  get() = this.host?.let { isHostInDomain(it, "yahooapis.jp") } ?: false

private fun isHostInDomain(host: String, domain: String): Boolean {
  val normalized = host.lowercase().trimEnd('.')
  // Matches the domain itself or any subdomain; the leading dot keeps "notyahoo.co.jp" from
  // matching. Case and a trailing dot are ignored.
  return normalized == domain || normalized.endsWith(".$domain")
}
