/*
 * Function object that builds a typed ContentQuery.Content by delegating the reader to the type's
 * invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object ContentReader : Function1<ResponseReader, ContentQuery.Content> {
    override fun invoke(reader: ResponseReader): ContentQuery.Content = ContentQuery.Content.invoke(reader)
}
