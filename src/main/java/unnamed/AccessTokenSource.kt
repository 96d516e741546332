package unnamed

import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * The access token that the provider holds at the time of each request.
 */
class AccessTokenSource(private val provider: PlayerProvider) : () -> String {
    override fun invoke(): String = provider.accessToken
}
