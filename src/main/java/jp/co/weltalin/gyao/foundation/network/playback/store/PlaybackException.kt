/*
 * Turns the GraphQL error list of a failed playback query into a Player.PlayerException carrying
 * one Code taken from the first error's extensions.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

import com.apollographql.apollo.api.Error
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * A null message becomes the empty string.
 */
class PlaybackException private constructor(val code: Code, message: String?): Player.PlayerException(message ?: "") {
  enum class Code {

    // 再生リクエスト拒否
    // 理由：存在しないIDを指定
    DISALLOW_NOT_FOUND,
    // 再生リクエスト拒否
    // 理由：未購入のVODを指定
    DISALLOW_NOT_PURCHASED,
    // 再生リクエスト拒否
    // 理由：購入可能期限が過ぎた
    DISALLOW_RENTAL_EXPIRED,
    // 再生リクエスト拒否
    // 理由：再生期限が過ぎた
    DISALLOW_VIEW_EXPIRED,
    // 再生リクエスト拒否
    // 理由：再生に対応していないDeviceを指定
    DISALLOW_DEVICE,
    // 再生リクエスト拒否
    // 理由：再生不可な国から
    DISALLOW_ADDRESS,
    // 購入IDからコンテンツIDの変換に失敗
    ID_CONVERT_FAILED,
    // Pの再生リクエストに失敗
    P_REQUEST_FAILED,
    // CRの再生リクエストに失敗
    CR_REQUEST_FAILED,
    // 動画トークン発行に失敗
    TOKEN_ISSUANCE_FAILED,
    // VMからの例外（再生エラー/広告エラー）
    INTERNAL_SERVER_ERROR,
    // 上記以外のエラー
    UNKNOWN,
  }

  companion object {
    fun from(errorList: List<Error>): PlaybackException {
      // Only the first error counts; an empty list throws here, outside the try, so callers pass
      // lists already checked with hasErrors.
      val error = errorList.get(0)

      @Suppress("UNCHECKED_CAST")
      val errorCode = error.customAttributes["extensions"] as? Map<String,String>
      // Missing extensions, a missing "code" key, a non-string value, or a name that matches no
      // constant exactly all fall to UNKNOWN; "DISALLOW_DEVICE" maps to DISALLOW_DEVICE, but
      // "disallow_device" maps to UNKNOWN.
      val code = try{
        Code.valueOf(errorCode.orEmpty().getValue("code"))
      }catch (e: Exception){
        Code.UNKNOWN
      }
      return PlaybackException(code, error.message)
    }
  }

}
