/*
 * Adapts ContentQuery.Ad's reader-taking invoke to Apollo's ResponseFieldMapper and returns the
 * parsed object as Any?.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdFieldMapper : ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? = ContentQuery.Ad.invoke(responseReader)
}
