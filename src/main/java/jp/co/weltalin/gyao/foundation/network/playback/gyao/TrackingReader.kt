/*
 * Function object that builds a typed ContentQuery.Tracking by delegating the reader to the type's
 * invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object TrackingReader : Function1<ResponseReader, ContentQuery.Tracking> {
    override fun invoke(reader: ResponseReader): ContentQuery.Tracking = ContentQuery.Tracking.invoke(reader)
}
