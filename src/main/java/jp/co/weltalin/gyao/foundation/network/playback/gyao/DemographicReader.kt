/*
 * Function object that turns a response reader into a typed ContentQuery.Demographic through the
 * type's own invoke.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object DemographicReader : Function1<ResponseReader, ContentQuery.Demographic> {
    override fun invoke(reader: ResponseReader): ContentQuery.Demographic = ContentQuery.Demographic.invoke(reader)
}
