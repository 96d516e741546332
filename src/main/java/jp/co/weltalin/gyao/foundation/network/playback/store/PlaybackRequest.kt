/*
 * Describes the two kinds of playback request: a rental that must carry a transaction id, and a
 * free one that may be flagged as a preview.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmDevice

sealed class PlaybackRequest {
    data class RentalRequest(
        val fullStoryId: String,
        val device: VmDevice,
        val transactionId: String
    ) : PlaybackRequest()

    data class FreeRequest(
        val fullStoryId: String,
        val device: VmDevice,
        val isPreview: Boolean = false
    ) : PlaybackRequest()

}
