/*
 * Function object that builds a typed ContentQuery.AsYjAdGam by delegating the reader to the
 * type's invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AsYjAdGamReader : Function1<ResponseReader, ContentQuery.AsYjAdGam> {
    override fun invoke(reader: ResponseReader): ContentQuery.AsYjAdGam = ContentQuery.AsYjAdGam.invoke(reader)
}
