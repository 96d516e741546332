/*
 * Maps a VastClientImpl to its error stream, so that a switchMap can follow the errors of the
 * latest client.
 */
package jp.co.weltalin.gyao.foundation.ad

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object ErrorStreamMapper : Function<VastClientImpl, Observable<AdHttpClient.Exception>> {
    override fun apply(impl: VastClientImpl): Observable<AdHttpClient.Exception> = impl.error()
}
