/*
 * Reads one response list element as a ContentQuery.AdRequest by passing the item's object reader
 * to AdRequestReader.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseReader

object AdRequestListItemReader : Function1<ResponseReader.ListItemReader, ContentQuery.AdRequest> {
    override fun invoke(reader: ResponseReader.ListItemReader): ContentQuery.AdRequest =
            reader.readObject(AdRequestReader)
}
