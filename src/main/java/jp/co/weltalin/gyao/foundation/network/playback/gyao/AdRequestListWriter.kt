/*
 * Writes a nullable list of ContentQuery.AdRequest into an Apollo list writer. A null list writes
 * no items; otherwise each element goes through its own marshaller, in list order.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseWriter

object AdRequestListWriter : Function2<List<ContentQuery.AdRequest>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ContentQuery.AdRequest>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
