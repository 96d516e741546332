package jp.co.weltalin.yconnect.sso

/**
 * How a login was started; value is sent as login_type_detail.
 */
enum class SSOLoginTypeDetail(val value: String) {
    REQUEST_LOGIN("app_onetap"),
    ZERO_TAP_LOGIN("app_zerotap"),
    CHROME_ZERO_TAP_LOGIN("app_chrome_zerotap"),
    PROMOTION_LOGIN("app_promotion"),
    LOGIN_ANOTHER_ACCOUNT("app_another"),
    DEEP_LINK_LOGIN("app_deeplink"),
    YCONNECT_LOGIN("yconnect"),
    SWITCH_ACCOUNT("app_switch"),
    FIDO("app_fido"),
}
