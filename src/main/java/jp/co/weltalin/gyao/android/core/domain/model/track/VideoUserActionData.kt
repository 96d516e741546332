/*
 * Pairs a content id with the IdType that says which kind of id it is.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

data class VideoUserActionData(
    val contentId: String,
    val idType: IdType
)
