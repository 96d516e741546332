/*
 * Function object that builds a typed ContentQuery.AsYjAdOnePfProgrammaticApp from a response
 * reader by delegating to the type's own invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AsYjAdOnePfProgrammaticAppReader : Function1<ResponseReader, ContentQuery.AsYjAdOnePfProgrammaticApp> {
    override fun invoke(reader: ResponseReader): ContentQuery.AsYjAdOnePfProgrammaticApp = ContentQuery.AsYjAdOnePfProgrammaticApp.invoke(reader)
}
