/*
 * Exposes the ContentQuery.Image constructor that takes a ResponseReader as a singleton function
 * object.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImageReader : (ResponseReader) -> ContentQuery.Image {
    override fun invoke(reader: ResponseReader): ContentQuery.Image =
        ContentQuery.Image(reader)
}
