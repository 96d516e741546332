/*
 * Exposes the ContentQuery.AdRequest constructor that takes a ResponseReader as a singleton
 * function object.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdRequestReader : (ResponseReader) -> ContentQuery.AdRequest {
    override fun invoke(reader: ResponseReader): ContentQuery.AdRequest =
        ContentQuery.AdRequest(reader)
}
