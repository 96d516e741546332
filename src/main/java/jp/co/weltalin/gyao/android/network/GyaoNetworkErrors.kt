/*
 * Turns any Throwable into a GyaoNetworkError. Only an HttpException that carries an error body is
 * parsed, with a Moshi adapter built once for the object, and the message is taken from the body's
 * message field, then from its error field. Every other case gets a fixed generic Japanese
 * message, including a body that fails to parse, which is logged through Timber first. The
 * original Throwable is kept in every result.
 */
package jp.co.weltalin.gyao.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.weltalin.gyao.android.network.json.ErrorBodyJson

import retrofit2.HttpException

import timber.log.Timber

object GyaoNetworkErrors {

    private val errorBodyAdapter: JsonAdapter<ErrorBodyJson> = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ErrorBodyJson::class.java)


    @JvmStatic
    fun from(thr: Throwable): GyaoNetworkError {
        if (thr is HttpException) {
            val body = thr.response()?.errorBody()
            if (body != null) {
                try {
                    val errorBody = errorBodyAdapter.fromJson(body.string())
                    // A body that parses but has neither field yields an empty message, not the
                    // generic one.
                    val errorMessage = errorBody?.message ?: errorBody?.error ?: ""
                    return object : GyaoNetworkError {
                        override val message: String = errorMessage
                        override val throwable: Throwable = thr
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        return object : GyaoNetworkError {
            override val message: String
                get() = "通信エラーが発生しました。"
            override val throwable: Throwable = thr
        }
    }
}
