/*
 * Writes a nullable list of ContentQuery.Ad into an Apollo list writer. A null list writes no
 * items; otherwise each Ad is written in list order through its own marshaller.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseWriter

object AdListWriter : Function2<List<ContentQuery.Ad>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ContentQuery.Ad>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
