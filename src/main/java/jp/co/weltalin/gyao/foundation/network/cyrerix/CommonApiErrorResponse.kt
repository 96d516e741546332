/*
 * Turns the raw error-body JSON of the common API into one of two error shapes. The from function
 * tries the status/errorInfo shape first and then the OAuth-style error/error_description shape,
 * and returns the first one Moshi can build. It returns null when neither shape parses.
 */
package jp.co.weltalin.gyao.foundation.network.cyrerix

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 共通APIのエラーレスポンスです
 */
sealed class CommonApiErrorResponse {

    companion object {
        fun from(errorJson: String): CommonApiErrorResponse? {
            val moshi = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            // runCatching swallows parse failures such as malformed JSON or missing fields, so
            // control falls through to the next shape; because runCatching is inline, the return
            // inside it exits from itself.
            kotlin.runCatching {
                return moshi
                    .adapter(NormalErrorResponse::class.java)
                    .fromJson(errorJson)
            }
            kotlin.runCatching {
                return moshi
                    .adapter(TokenErrorResponse::class.java)
                    .fromJson(errorJson)
            }
            return null
        }
    }

    /**
     * 一般的なエラーです
     */
    class NormalErrorResponse(
        val status: Status,
        @Json(name = "errorInfo") val info: Info
    ) : CommonApiErrorResponse() {

        /**
         * Holds the "status" object: a numeric code and a message.
         */
        class Status (
            val code: Int,
            val message: String
        )

        /**
         * Holds the "errorInfo" object, whose code is a string rather than a number.
         */
        class Info (
            val code: String,
            val notice: String
        )
    }

    /**
     * トークンに関するエラーです
     */
    class TokenErrorResponse(
        val error: String,
        @Json(name = "error_description") val description: String
    ) : CommonApiErrorResponse()
}
