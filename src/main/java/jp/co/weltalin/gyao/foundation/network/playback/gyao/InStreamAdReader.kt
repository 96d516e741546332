/*
 * Function object that builds a typed ContentQuery.InStreamAd by delegating the reader to the
 * type's invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object InStreamAdReader : Function1<ResponseReader, ContentQuery.InStreamAd> {
    override fun invoke(reader: ResponseReader): ContentQuery.InStreamAd = ContentQuery.InStreamAd.invoke(reader)
}
