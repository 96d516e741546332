package jp.co.weltalin.yconnect.sso

import jp.co.weltalin.yconnect.data.util.RandomStringUtil

/**
 * The snonce binds the ID tokens shared between apps to this device's login.
 */
object Snonce {
    fun generate(): String = RandomStringUtil().generateNonce()
}
