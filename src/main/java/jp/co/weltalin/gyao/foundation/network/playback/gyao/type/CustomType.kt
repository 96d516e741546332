package jp.co.weltalin.gyao.foundation.network.playback.gyao.type

import com.apollographql.apollo.api.ScalarType

/**
 * An automatically generated enum which maps GraphQL custom scalars to their corresponding Kotlin
 * builtin classes. Use [className] to get the fully qualified Kotlin type name.
 */
enum class CustomType : ScalarType {
  /**
   * All three custom scalars map to kotlin.String, so IDs, stream logs and URLs reach Kotlin as
   * plain strings with no parsing.
   */
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  STREAMLOG {
    override fun typeName(): String = "StreamLog"

    override fun className(): String = "kotlin.String"
  },
  URL {
    override fun typeName(): String = "URL"

    override fun className(): String = "kotlin.String"
  }
}
