/*
 * Declares the Retrofit endpoint that POSTs a map, encoded as JSON, to the relative path stream
 * and emits the raw response body.
 */
package jp.co.weltalin.gyao.foundation.network.datalake

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DataLakeApi {
    @Headers("Content-type: application/json")
    @POST("stream")
    fun deliverStream(@Body data: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>
}
