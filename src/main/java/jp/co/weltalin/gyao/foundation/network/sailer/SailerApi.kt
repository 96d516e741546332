/*
 * Retrofit declaration of one GET call that fetches a Content by ID, passing space_id as a query
 * parameter and returning an RxJava 2 Single.
 */
package jp.co.weltalin.gyao.foundation.network.sailer

import io.reactivex.Single
import jp.co.weltalin.gyao.foundation.value.sailer.Content
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SailerApi {
    @GET("v1/contents/{contentId}")
    fun getContent(@Path("contentId") contentId: String, @Query("space_id") spaceId: String): Single<Content>
}
