/*
 * Holds the registration token together with the eiCookie and guid values.
 */
package jp.co.weltalin.gyao.android.app.notification

data class RegistrationParams(
    val registrationToken: String,
    val eiCookie: String,
    val guid: String
)
