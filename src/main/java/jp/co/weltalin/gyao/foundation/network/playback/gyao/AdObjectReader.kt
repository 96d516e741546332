/*
 * Exposes the ContentQuery.Ad constructor that takes a ResponseReader as a singleton function
 * object.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdObjectReader : (ResponseReader) -> ContentQuery.Ad {
    override fun invoke(reader: ResponseReader): ContentQuery.Ad =
        ContentQuery.Ad(reader)
}
