/*
 * Picks a quality index for a stream from device type, encode version, quality consent and a
 * bitrate ceiling. Previews return a fixed index first. Encode version 2 with an unlimited ceiling
 * maps straight to one of the ABR indices. Every other case chooses a bitrate table from the same
 * inputs and takes the highest entry that fits under the ceiling.
 */
package jp.co.weltalin.gyao.foundation.player.store

import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmQualityConsent

internal class CyreRixBitrateSelector {
    /**
     * Returns a table key or index, never a bitrate; when no table entry fits under maxBitrate the
     * result is 1.
     */
    fun select(
            deviceType: CyreRixPlayerController.DeviceType,
            encodeVersion: Int,
            maxQualityConsent: VmQualityConsent,
            maxBitrate: Int,
            isPreview: Boolean = false
    ): Int {
        if (isPreview) {
            return INDEX_PREVIEW
        }

        // Only the exact Integer.MAX_VALUE ceiling counts as unlimited; any other value, however
        // large, goes through the table lookup below.
        if (encodeVersion == 2 && maxBitrate == Integer.MAX_VALUE) {
            return when {
                // Q_SD consent or a phone is checked before the TV case, so a TV with Q_SD consent
                // gets INDEX_ABR_SD.
                maxQualityConsent == VmQualityConsent.Q_SD || deviceType == CyreRixPlayerController.DeviceType.PHONE -> INDEX_ABR_SD
                deviceType == CyreRixPlayerController.DeviceType.TV -> INDEX_ABR_HEVC_FHD
                else -> INDEX_ABR_FHD
            }
        }

        return when {
            encodeVersion == 2 -> when {
                maxQualityConsent == VmQualityConsent.Q_SD || deviceType == CyreRixPlayerController.DeviceType.PHONE -> BITRATE_MAP_ENCODE_GEN2_SD
                deviceType == CyreRixPlayerController.DeviceType.TV -> BITRATE_MAP_ENCODE_GEN2_TV_HD
                else -> BITRATE_MAP_ENCODE_GEN2_HD
            }
            // Any encodeVersion other than 2 uses the gen1 tables, and a TV gets the HD table only
            // when consent is not Q_SD.
            deviceType == CyreRixPlayerController.DeviceType.TV && maxQualityConsent != VmQualityConsent.Q_SD -> BITRATE_MAP_ENCODE_GEN1_TV_HD
            else -> BITRATE_MAP_ENCODE_GEN1_SD
        }.asSequence()
                .filter {
                    maxBitrate >= it.value
                }.map {
                    it.key
                }.firstOrNull() ?: 1
    }


    companion object {
        // 103: 6.144Mbps, 102: 1.92Mbps, 101: 1.024Mbps
        // 3   : 0.768Mbps, 2   : 0.384Mbps, 1   : 0.128Mbps
        val BITRATE_MAP_ENCODE_GEN2_TV_HD = mapOf(
                103 to 6144000,
                102 to 1920000,
                101 to 1024000,
                3 to 768000,
                2 to 384000,
                1 to 128000
        )

        // 7   : 4.096Mbps, 6   : 3.072Mbps, 5   : 2.56Mbps, 4   : 1.433Mbps
        // 3   : 0.768Mbps, 2   : 0.384Mbps, 1   : 0.128Mbps
        val BITRATE_MAP_ENCODE_GEN2_HD = mapOf(
                7 to 4096000,
                6 to 3072000,
                5 to 2560000,
                4 to 1433000,
                3 to 768000,
                2 to 384000,
                1 to 128000
        )

        // 5   : 2.56Mbps, 4   : 1.433Mbps
        // 3   : 0.768Mbps, 2   : 0.384Mbps, 1   : 0.128Mbps
        val BITRATE_MAP_ENCODE_GEN2_SD = mapOf(
                5 to 2560000,
                4 to 1433000,
                3 to 768000,
                2 to 384000,
                1 to 128000
        )

        // 7   : 8.192Mbps, 6   : 4.096Mbps,5   : 2.56Mbps, 4   : 1.92Mbps, 3   : 0.768Mbps
        // 2   : 0.384Mbps, 1   : 0.192Mbps
        val BITRATE_MAP_ENCODE_GEN1_TV_HD = mapOf(
                7 to 8192000,
                6 to 4096000,
                5 to 2560000,
                4 to 1920000,
                3 to 768000,
                2 to 384000,
                1 to 192000
        )

        // 3   : 0.768Mbps, 2   : 0.384Mbps, 1   : 0.192Mbps
        val BITRATE_MAP_ENCODE_GEN1_SD = mapOf(
                3 to 768000,
                2 to 384000,
                1 to 192000
        )

        const val INDEX_PREVIEW = 3
        const val INDEX_ABR_SD = 201
        const val INDEX_ABR_FHD = 203
        const val INDEX_ABR_HEVC_FHD = 302
    }
}
