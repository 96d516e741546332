/*
 * Models a pack of stories the user can play, as a sealed hierarchy with free, subscription,
 * preview-only, rental and combined variants. Each variant supplies its story list and whether
 * playback can start at once. The shared methods pick a story by audio/caption type and fall back
 * to a default story. A multi pack flattens its children's stories in order and can play at once
 * if any child can.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.pack

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import org.threeten.bp.OffsetDateTime

sealed class PlayablePack {
    abstract val playableStoryList: List<PlayableStory>

    // Prefers the normal story, then the dubbed one, then the first in the list.
    @VisibleForTesting
    fun defaultPlayableStory(): PlayableStory = playableStoryList.find { it.type == PlayableStory.AudioCaptionType.NORMAL } ?: playableStoryList.find { it.type == PlayableStory.AudioCaptionType.DUBBING } ?: playableStoryList[0]

    /**
     * True only when both a dubbed and a subtitled story exist; a normal story doesn't count
     * toward either.
     */
    fun isAudioCaptionSwitchable(): Boolean = playableStoryList.any { it.type == PlayableStory.AudioCaptionType.DUBBING } && playableStoryList.any { it.type == PlayableStory.AudioCaptionType.SUBTITLE }

    /**
     * A null type, or a type with no matching story, falls back to defaultPlayableStory, which
     * throws IndexOutOfBoundsException when the list is empty.
     */
    fun playableStoryBy(audioCaptionType: PlayableStory.AudioCaptionType?): PlayableStory = audioCaptionType?.let {
        playableStoryList.find { story -> story.type == it } ?: defaultPlayableStory()
    } ?: defaultPlayableStory()

    abstract val canPlayImmediately: Boolean

    data class PlayableFreePack(override val playableStoryList: List<PlayableStory>) : PlayablePack() {
        override val canPlayImmediately = true
    }

    data class PlayableSubscriptionPack(override val playableStoryList: List<PlayableStory>) : PlayablePack() {
        override val canPlayImmediately = true
    }

    data class PlayablePreviewOnlyPack(override val playableStoryList: List<PlayableStory>) : PlayablePack() {
        override val canPlayImmediately = true
    }

    data class PlayableRentalPack(
        override val playableStoryList: List<PlayableStory>,
        val transactionId: TransactionId,
        val packName: PackName,
        val qualityConsent: VideoQualityConsent,
        val viewDays: Int,
        val rentalExpirationDate: OffsetDateTime,
        val viewExpirationDate: OffsetDateTime?
    ) : PlayablePack() {
        /**
         * Set once at construction; true only when viewExpirationDate is non-null, so a rental
         * whose viewing period hasn't started yet can't play at once.
         */
        override val canPlayImmediately = isAlreadyPlayed()

        fun isAlreadyPlayed(): Boolean = viewExpirationDate != null
    }

    data class MultiPlayablePack(
        val playablePackList: List<PlayablePack>
    ) : PlayablePack() {
        /**
         * Built eagerly in child order; a nested multi pack adds its own already-flattened list.
         */
        override val playableStoryList: List<PlayableStory> = ArrayList<PlayableStory>().apply {
            playablePackList.forEach { addAll(it.playableStoryList) }
        }

        override val canPlayImmediately = playablePackList.any { it.canPlayImmediately }

        /**
         * Looks only at direct children, so rental packs inside a nested multi pack are left out.
         */
        fun rentalPackList(): List<PlayableRentalPack> = playablePackList.filterIsInstance<PlayableRentalPack>().toList()
    }
}
