package jp.co.weltalin.yconnect.sso.fido

/**
 * 生体認証鍵の登録結果
 *
 * @property keyId 鍵Id
 * @property clientDataJSON クライアントデータ
 * @property attestationObject Attestationオブジェクト
 */
data class AuthenticatorAttestation(val keyId: String,
                                    val clientDataJSON: String,
                                    val attestationObject: String)
