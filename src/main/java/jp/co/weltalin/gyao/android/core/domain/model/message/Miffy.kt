/*
 * Pairs an experimentId with a bucketId for an app message.
 */
package jp.co.weltalin.gyao.android.core.domain.model.message

data class Miffy(
    val experimentId: String,
    val bucketId: String
)
