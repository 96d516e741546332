/*
 * Maps the schema's custom scalars ID and StreamLog to kotlin.String, so both arrive as plain text
 * in the generated models.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
    ID {
        override fun typeName() = "ID"

        override fun className() = "kotlin.String"
    },
    STREAMLOG {
        override fun typeName() = "StreamLog"

        override fun className() = "kotlin.String"
    }
}
