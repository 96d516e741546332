/*
 * Lets Apollo build ContentQuery.AsYjAdAmobee through ResponseFieldMapper by passing the reader to
 * its invoke, with the result typed as Any?.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsYjAdAmobeeFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? = ContentQuery.AsYjAdAmobee.invoke(responseReader)
}
