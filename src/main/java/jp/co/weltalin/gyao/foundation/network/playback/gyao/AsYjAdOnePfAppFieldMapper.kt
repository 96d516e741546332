/*
 * Lets Apollo build ContentQuery.AsYjAdOnePfApp through ResponseFieldMapper by forwarding the
 * reader to its invoke, with the result typed as Any?.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsYjAdOnePfAppFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? = ContentQuery.AsYjAdOnePfApp.invoke(responseReader)
}
