/*
 * Adapts ContentQuery.AsYjAdOnePfProgrammaticApp's reader-based invoke to Apollo's
 * ResponseFieldMapper, so the framework gets the parsed object as Any?.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsYjAdOnePfProgrammaticAppFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? = ContentQuery.AsYjAdOnePfProgrammaticApp.invoke(responseReader)
}
