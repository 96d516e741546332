/*
 * Typed wrapper for the ad-fetch ID string; as a data class, equal strings give equal IDs.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

data class SpaceId(
    val value: String
)
