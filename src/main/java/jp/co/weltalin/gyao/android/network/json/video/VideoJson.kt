/*
 * Holds one video's fields in a data class whose properties are all nullable, so any field may be
 * null and callers must check each before use; images are a list of ImageJson.
 */
package jp.co.weltalin.gyao.android.network.json.video

import jp.co.weltalin.gyao.android.network.json.ImageJson

/**
 * Duration, dates and identifiers stay raw strings with no parsing or validation here;
 * streamBeacon and ult are plain string-to-string maps, and lastPlayedPosition is a nullable Int.
 */
data class VideoJson(
        val title: String?,
        val shortTitle: String?,
        val id: String?,
        val serviceId: String?,
        val duration: String?,
        val images: List<ImageJson>?,
        val catchPhrase: String?,
        val longDescription: String?,
        val cast: String?,
        val staff: String?,
        val copyright: String?,
        val startDate: String?,
        val endDate: String?,
        val expirationDate: String?,
        val videoId: String?,
        val embeddingPermission: Boolean?,
        val webUrl: String?,
        val externalPlaybackPermission: Boolean?,
        val lastPlayedPosition: Int?,
        val adFreePermission: Boolean?,
        val concurrencyLimitRequired: Boolean?,
        val streamBeacon: Map<String, String>?,
        val premiumMembershipRequired: Boolean?,
        val rentalRequired: Boolean?,
        val renting: Boolean?,
        val streamingAvailability: String?,
        val ult: Map<String, String>?,
        val allowPlaybackSpeedChange: Boolean?
)
