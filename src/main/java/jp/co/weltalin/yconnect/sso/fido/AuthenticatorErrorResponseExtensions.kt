/*
 * Treats a FIDO2 authenticator error as a deliberate user cancel when its message exactly equals a
 * fixed text, checked separately for registration and signing.
 */
package jp.co.weltalin.yconnect.sso.fido

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse

/**
 * Comparison is exact and case-sensitive, so any other wording returns false.
 */
const val FIDO_REGISTER_CANCEL_ALREADY_REGISTRATION_MSG = "User does not consent to create a new credential"
const val FIDO_REGISTER_CANCEL_NOT_REGISTRATION_MSG = "Something went wrong during registration"
const val FIDO_SIGN_CANCEL_MSG = "None of the allowed credentials can be authenticated"

/**
 * 生体認証登録でユーザが意図的にキャンセルしたか判定
 *
 * @return エラーメッセージがキャンセル時のものと一致すればtrue
 */
fun AuthenticatorErrorResponse.isRegisterCancel(): Boolean {
    // Either registration text counts as a cancel; a null errorMessage matches neither and yields
    // false.
    return errorMessage == FIDO_REGISTER_CANCEL_ALREADY_REGISTRATION_MSG
            || errorMessage == FIDO_REGISTER_CANCEL_NOT_REGISTRATION_MSG
}

/**
 * 生体認証署名でユーザが意図的にキャンセルしたか判定
 *
 * @return エラーメッセージがキャンセル時のものと一致すればtrue
 */
fun AuthenticatorErrorResponse.isSignCancel(): Boolean {
    return errorMessage == FIDO_SIGN_CANCEL_MSG
}
