/*
 * Carries the arguments a player screen needs (a UniId, an optional rental item, a resume
 * position, and episode and service types) and converts them to and from an Android Bundle.
 * toBundle writes each field under a fixed string key, and fromBundle in the companion reads the
 * same keys back, so the two must be changed together. The companion factories build the UniId
 * either from a program id, with an optional video id or episode slug, or from a video id alone.
 * Fields they do not set are null, and the position defaults to 0.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Bundle
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

data class GyaoPlayerParams(
    val uniId: UniId,
    val rentalItemId: RentalItemId?,
    val lastPlayedPosition: Int,
    val episodeType: EpisodeType?,
    val serviceType: ServiceType?
) : PlayerParams {
    /**
     * Nullable fields are written even when null, and fromBundle reads them back as null; only
     * uni_id is required, since fromBundle applies !! to it and throws if it is absent.
     */
    override fun toBundle() = Bundle().apply {
        putParcelable(ARGS_UNI_ID, uniId)
        putParcelable("rental_item_id", rentalItemId)
        // If this key is missing, getInt in fromBundle returns 0, the same start position the
        // factories use by default.
        putInt("last_played_position", lastPlayedPosition)
        // Both types are stored as Serializable and cast back with as EpisodeType? and as
        // ServiceType?, so a value of any other type under these keys makes fromBundle throw
        // ClassCastException.
        putSerializable("episode_type", episodeType)
        putSerializable("service_type", serviceType)
    }

    companion object {
        /**
         * Public so other code can use the same key for the UniId; the other keys are string
         * literals repeated in toBundle and fromBundle.
         */
        const val ARGS_UNI_ID = "uni_id"

        /**
         * Javaから呼び出すためのもの
         */
        @JvmStatic
        fun fromBundle(args: Bundle) = GyaoPlayerParams(
            uniId = args.getParcelable(ARGS_UNI_ID)!!,
            rentalItemId = args.getParcelable(
                "rental_item_id"
            ),
            lastPlayedPosition = args.getInt("last_played_position"),
            episodeType = args.getSerializable("episode_type") as EpisodeType?,
            serviceType = args.getSerializable("service_type") as ServiceType?
        )

        /**
         * Javaから呼び出すためのもの
         */
        @JvmStatic
        @JvmOverloads
        fun fromProgramUniId(
            programUniId: ProgramUniId,
            videoUniId: VideoUniId? = null,
            lastPlayedPosition: Int = 0,
            rentalItemId: RentalItemId? = null,
            episodeType: EpisodeType? = null,
            serviceType: ServiceType?
        ) = GyaoPlayerParams(
            uniId = UniId.ByProgram(programUniId, videoUniId),
            rentalItemId = rentalItemId,
            lastPlayedPosition = lastPlayedPosition,
            serviceType = serviceType,
            episodeType = episodeType
        )

        /**
         * Javaから呼び出すためのもの
         */
        @JvmStatic
        @JvmOverloads
        fun fromProgramUniIdAndEpisodeSlug(
            programUniId: ProgramUniId,
            episodeSlug: EpisodeSlug,
            lastPlayedPosition: Int = 0,
            episodeType: EpisodeType? = null,
            serviceType: ServiceType?
        ) = GyaoPlayerParams(
            uniId = UniId.ByProgram(programUniId, null, episodeSlug),
            rentalItemId = null,
            lastPlayedPosition = lastPlayedPosition,
            serviceType = serviceType,
            episodeType = episodeType
        )

        /**
         * Javaから呼び出すためのもの
         */
        @JvmStatic
        fun fromVideoUniId(
            videoUniId: VideoUniId,
            lastPlayedPosition: Int = 0
        ) = GyaoPlayerParams(
            uniId = UniId.ByVideo(videoUniId),
            rentalItemId = null,
            lastPlayedPosition = lastPlayedPosition,
            serviceType = null,
            episodeType = null
        )
    }
}
