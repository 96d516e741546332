/*
 * Fetches an ad resource over HTTP as an RxJava Single that reports failures to errorHandler and
 * emits the caller's fallback instead of an error. The request is built only when the Single is
 * subscribed, and each subscription sends its own request. It is enqueued through the Firebase
 * Performance OkHttp wrapper, so the callbacks, resultMapper and errorHandler run on OkHttp's
 * threads.
 */
package jp.co.weltalin.gyao.foundation.ad

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AdHttpClient<T : Any>(private val okHttpClient: OkHttpClient) {
    /**
     * Inside this class the name Exception means this type, which is why the body-mapping catch
     * has to spell out java.lang.Exception.
     */
    open class Exception(cause: Throwable, val requestUrl: String) : java.lang.Exception(cause) {
        /**
         * The message is wrapped in a plain Throwable so it ends up as the cause.
         */
        constructor(message: String, requestUrl: String) : this(Throwable(message), requestUrl)
    }

    /**
     * Raised for non-2xx responses, keeping the status code and using the status message as the
     * cause text.
     */
    class InvalidResponseCodeException(val code: Int, cause: Throwable, requestUrl: String) : Exception(cause, requestUrl)

    fun get(requestUrl: String, fallback: T, resultMapper: (String) -> T, errorHandler: (Exception) -> Unit): Single<T> {
        return Single.create<T> { emitter ->
            val userAgent = System.getProperty("http.agent")
            val request = Request.Builder()
                    .url(requestUrl)
                    .apply {
                        // The header is sent only when the system http.agent property is set and
                        // non-empty.
                        if (!userAgent.isNullOrEmpty()) {
                            header("User-Agent", userAgent)
                        }
                    }
                    .build()

            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    errorHandler(Exception(e, requestUrl))
                    emitter.onSuccess(fallback)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        errorHandler(InvalidResponseCodeException(response.code, Throwable(response.message), requestUrl))
                        // The body is never read on this path, so the response is closed here to
                        // release the connection.
                        response.close()
                        emitter.onSuccess(fallback)
                        return
                    }
                    // A missing body is handed to resultMapper as an empty string, so the mapper
                    // must cope with "". A failed body read falls back like a failed mapping.
                    val result = try {
                        resultMapper(response.body?.string() ?: "")
                    } catch (e: java.lang.Exception) {
                        errorHandler(Exception(e, requestUrl))
                        fallback
                    }
                    emitter.onSuccess(result)
                }
            })
        }
    }
}
