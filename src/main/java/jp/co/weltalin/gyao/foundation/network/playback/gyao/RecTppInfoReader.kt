/*
 * Function object that builds a typed ContentQuery.RecTppInfo by delegating the reader to the
 * type's invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object RecTppInfoReader : Function1<ResponseReader, ContentQuery.RecTppInfo> {
    override fun invoke(reader: ResponseReader): ContentQuery.RecTppInfo = ContentQuery.RecTppInfo.invoke(reader)
}
