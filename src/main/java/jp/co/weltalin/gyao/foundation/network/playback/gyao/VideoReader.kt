/*
 * Function object that builds a typed ContentQuery.Video from a reader through the type's invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object VideoReader : Function1<ResponseReader, ContentQuery.Video> {
    override fun invoke(reader: ResponseReader): ContentQuery.Video = ContentQuery.Video.invoke(reader)
}
