/*
 * Holds a program's title, its id and an active flag, and none of them may be null.
 */
package jp.co.weltalin.gyao.android.network.json

data class InvalidRecommendationProgramJson(
    val programTitle: String,
    val programId: String,
    val active: Boolean
)
