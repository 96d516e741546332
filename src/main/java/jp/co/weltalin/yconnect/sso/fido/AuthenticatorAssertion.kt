package jp.co.weltalin.yconnect.sso.fido

/**
 * 生体認証の署名結果
 *
 * @property keyId 鍵Id
 * @property signature 署名
 * @property authenticatorData 署名対象
 * @property clientDataJSON クライアントデータ
 */
data class AuthenticatorAssertion(val keyId: String,
                                  val signature: String,
                                  val authenticatorData: String,
                                  val clientDataJSON: String)
