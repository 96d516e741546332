/*
 * Builds a third-party tracking beacon URL from the case id in an optional `RecTppInfo`, adding
 * the fixed service, token, project and dataset query parameters.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.net.Uri

import androidx.annotation.VisibleForTesting

import jp.co.weltalin.gyao.foundation.player.model.Content

class ThirdPartyProvisionTracking(
    private val recTppInfo: Content.InStreamAd.CatchupVmap.RecTppInfo?,
) {
    /**
     * Returns null when `recTppInfo` is null and is rebuilt on every access. For a caseId of
     * "abc", the result starts with `BEACON_URL?case_id=abc&service_id=gyao` and then carries
     * `tk`, `p` and `d`. `Uri.Builder` encodes each value.
     */
    val beaconUrl: String?
        get() {
            return recTppInfo?.let { recTppInfo ->
                Uri.parse(BEACON_URL).buildUpon()
                    .appendQueryParameter("case_id", recTppInfo.caseId)
                    .appendQueryParameter("service_id", SERVICE_ID)
                    .appendQueryParameter("tk", TOKEN)
                    .appendQueryParameter("p", PROJECT)
                    .appendQueryParameter("d", DATASET)
                    .build().toString()
            }
        }

    companion object {
        private const val BEACON_URL = "https://tracking.example/api/v1/clear.gif"

        /**
         * The constants are public only so tests can compare against them.
         */
        @VisibleForTesting
        const val SERVICE_ID = "gyao"

        @VisibleForTesting
        const val TOKEN = "YOUR_TOKEN"

        @VisibleForTesting
        const val PROJECT = "rectpp"

        @VisibleForTesting
        const val DATASET = "tracking_pixel_transfer_records"
    }
}
