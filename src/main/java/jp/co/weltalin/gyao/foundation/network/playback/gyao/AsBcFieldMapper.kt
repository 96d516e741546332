/*
 * Wraps ContentQuery.AsBc's invoke as an Apollo ResponseFieldMapper, so the framework can build it
 * from a reader as Any?.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsBcFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? = ContentQuery.AsBc.invoke(responseReader)
}
