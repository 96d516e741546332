/*
 * Function object that turns a response reader into a typed ContentQuery.AsYjAdOnePfApp through
 * the type's own invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AsYjAdOnePfAppReader : Function1<ResponseReader, ContentQuery.AsYjAdOnePfApp> {
    override fun invoke(reader: ResponseReader): ContentQuery.AsYjAdOnePfApp = ContentQuery.AsYjAdOnePfApp.invoke(reader)
}
