/*
 * Reads one element of a response list as a ContentQuery.Ad and leaves the field parsing to
 * AdObjectReader.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AdReader : Function1<ResponseReader.ListItemReader, ContentQuery.Ad> {
    override fun invoke(reader: ResponseReader.ListItemReader): ContentQuery.Ad =
            reader.readObject(AdObjectReader)
}
