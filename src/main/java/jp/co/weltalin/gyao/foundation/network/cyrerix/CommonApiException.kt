/*
 * Turns a Retrofit HttpException into a player exception that records which common API endpoint
 * failed, the HTTP status, and the parsed error body. from gives null when there is no response or
 * when the request URL matches none of the three known endpoints, so callers can tell these errors
 * apart from other HTTP failures.
 */
package jp.co.weltalin.gyao.foundation.network.cyrerix

import java.net.URL

import jp.co.weltalin.gyao.foundation.player.Player

import retrofit2.HttpException

/**
 * API 呼出しで発生したエラー情報です
 */
class CommonApiException private constructor(
    val apiName: ApiName,
    val statusCode: Int,
    val response: CommonApiErrorResponse?,
    cause: Throwable
) : Player.PlayerException(cause) {

    /**
     * Each apiPath is matched as a substring of the request URL, not as an exact path.
     */
    enum class ApiName(val apiPath: String) {
        /** Access Token発行するAPI */
        ISSUE_ACCESS_TOKEN("authorize/access_token"),

        /** 再生キー発行するAPI */
        ISSUE_PLAY_KEY("api/play/keyissue"),

        /** 再生キー認証するAPI */
        AUTH_PLAY_KEY("api/play/keyauth");

        companion object {
            /**
             * Scans in declaration order and returns the first entry whose path occurs in the full
             * URL string; for example, a URL that contains api/play/keyauth gives AUTH_PLAY_KEY.
             */
            fun from(url: URL): ApiName? {
                for (name in values()) {
                    if (url.toString().contains(name.apiPath)) {
                        return name
                    }
                }
                return null
            }
        }
    }

    companion object {
        fun from(httpException: HttpException): CommonApiException? {
            httpException.response()?.let { resp ->
                val raw = resp.raw()
                ApiName.from(raw.request.url.toUrl())?.let { name ->
                    val errorJson = resp.errorBody()?.string() ?: ""
                    // statusCode comes from the raw OkHttp response, and the HttpException is kept
                    // as the cause.
                    return CommonApiException(
                        name,
                        raw.code,
                        CommonApiErrorResponse.from(errorJson),
                        httpException
                    )
                }
            }
            return null
        }
    }
}
