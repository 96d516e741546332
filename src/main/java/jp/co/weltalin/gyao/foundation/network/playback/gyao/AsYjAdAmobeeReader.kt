/*
 * Function object that builds a typed ContentQuery.AsYjAdAmobee from a response reader through the
 * type's own invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AsYjAdAmobeeReader : Function1<ResponseReader, ContentQuery.AsYjAdAmobee> {
    override fun invoke(reader: ResponseReader): ContentQuery.AsYjAdAmobee = ContentQuery.AsYjAdAmobee.invoke(reader)
}
