/*
 * Holds the arguments for opening the player scene and converts them to and from a Bundle. The
 * factory methods wrap either a program id (with an optional video id) or a lone video id in a
 * UniId. toBundle writes each field under a private key, and fromBundle reads the same keys back,
 * so any key or field change must be made on both sides.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.os.Bundle
import android.os.Parcelable
import jp.co.weltalin.gyao.android.app.scene.SceneParams
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class PlayerParams(
    val uniId: UniId,
    val rentalItemId: RentalItemId?,
    val lastPlayedPosition: Int,
    val episodeType: EpisodeType?,
    val serviceType: ServiceType?
) : SceneParams {
    companion object {
        private const val ARGS_UNI_ID = "uni_id"
        private const val ARGS_RENTAL_ITEM_ID = "rental_item_id"
        private const val ARGS_LAST_PLAYED_POSITION = "last_played_position"
        private const val ARGS_EPISODE_TYPE = "episode_type"
        private const val ARGS_SERVICE_TYPE = "service_type"

        @JvmStatic
        fun fromBundle(args: Bundle): PlayerParams {
            // The id is read as a plain Parcelable and then cast to UniId, which holds for Bundles
            // built by toBundle because they always store a UniId under this key.
            val uniId: Parcelable = args.getParcelable(ARGS_UNI_ID)
            return PlayerParams(
                uniId = uniId as UniId,
                rentalItemId = args.getParcelable(ARGS_RENTAL_ITEM_ID),
                lastPlayedPosition = args.getInt(ARGS_LAST_PLAYED_POSITION),
                episodeType = args.getSerializable(ARGS_EPISODE_TYPE) as EpisodeType?,
                serviceType = args.getSerializable(ARGS_SERVICE_TYPE) as ServiceType?
            )
        }

        /**
         * Every parameter except programUniId and serviceType has a default, so callers can name
         * only what they need; serviceType must always be passed.
         */
        @JvmOverloads
        @JvmStatic
        fun fromProgramUniId(
            programUniId: ProgramUniId,
            videoUniId: VideoUniId? = null,
            lastPlayedPosition: Int = 0,
            rentalItemId: RentalItemId? = null,
            episodeType: EpisodeType? = null,
            serviceType: ServiceType?
        ): PlayerParams {
            return PlayerParams(
                uniId = UniId.ByProgram(programUniId, videoUniId),
                rentalItemId = rentalItemId,
                lastPlayedPosition = lastPlayedPosition,
                episodeType = episodeType,
                serviceType = serviceType
            )
        }

        @JvmStatic
        fun fromVideoUniId(videoUniId: VideoUniId, lastPlayedPosition: Int = 0): PlayerParams {
            // Video-based params never carry rental, episode or service information, so those
            // three fields are always null here.
            return PlayerParams(UniId.ByVideo(videoUniId), null, lastPlayedPosition, null, null)
        }
    }

    override fun toBundle(): Bundle {
        // The nullable fields are stored even when null, and fromBundle maps them back to null.
        return Bundle().apply {
            putParcelable(ARGS_UNI_ID, uniId)
            putParcelable(ARGS_RENTAL_ITEM_ID, rentalItemId)
            putInt(ARGS_LAST_PLAYED_POSITION, lastPlayedPosition)
            putSerializable(ARGS_EPISODE_TYPE, episodeType)
            putSerializable(ARGS_SERVICE_TYPE, serviceType)
        }
    }
}
