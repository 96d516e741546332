/*
 * HTTP client contract returning String-body responses as RxJava 1 Observables, fetched by path or
 * by Int method plus URL.
 */
package jp.co.weltalin.gyao.foundation.network

import jp.co.weltalin.gyao.foundation.value.HttpResponse
import rx.Observable

interface XmlHttpClient {
    fun get(path: String): Observable<HttpResponse<String>>

    fun request(method: Int, url: String): Observable<HttpResponse<String>>
}
