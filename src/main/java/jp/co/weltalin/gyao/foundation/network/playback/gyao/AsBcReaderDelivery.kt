/*
 * Function object that builds a ContentQuery.AsBc from a response reader by forwarding to the
 * type's own invoke, with the result kept typed.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AsBcReaderDelivery : Function1<ResponseReader, ContentQuery.AsBc> {
    override fun invoke(reader: ResponseReader): ContentQuery.AsBc = ContentQuery.AsBc.invoke(reader)
}
