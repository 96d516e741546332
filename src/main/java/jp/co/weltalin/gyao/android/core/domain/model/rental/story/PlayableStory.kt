/*
 * Describes a story ready for playback: its identifier, audio or caption mode, an optional rental
 * transaction and a preview flag.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.story

import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId

data class PlayableStory(
    val fullStoryId: FullStoryId,
    val type: AudioCaptionType,
    val transactionId: TransactionId? = null,
    val isPreview: Boolean = false
) {
    /**
     * Computed once at construction and left out of equals; a story with no transaction counts as
     * free.
     */
    val isFree = transactionId == null

    enum class AudioCaptionType {
        NORMAL,
        DUBBING,
        SUBTITLE;

        companion object {
            /**
             * New playback defaults to dubbed audio.
             */
            val DEFAULT = DUBBING
        }

        /**
         * Toggles between dubbing and subtitle; NORMAL has no counterpart, so calling this on it
         * throws.
         */
        fun switch(): AudioCaptionType = when (this) {
            DUBBING -> SUBTITLE
            SUBTITLE -> DUBBING
            else -> throw IllegalStateException("Cannot switch this audio caption type: $name")
        }
    }
}
