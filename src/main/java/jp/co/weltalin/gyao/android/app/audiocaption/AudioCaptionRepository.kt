/*
 * Stores the user's audio caption choice in a private shared-preferences file and reads it back.
 * When nothing has been stored, it falls back to DEFAULT.
 */
package jp.co.weltalin.gyao.android.app.audiocaption

import android.app.Application
import android.content.Context
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory

class AudioCaptionRepository(app: Application) {
    private val preferences = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun load(): PlayableStory.AudioCaptionType {
        val key = preferences.getString(KEY_AUDIO_CAPTION, null) ?: return PlayableStory.AudioCaptionType.DEFAULT
        // valueOf throws IllegalArgumentException when the stored string names no constant of the
        // enum.
        return PlayableStory.AudioCaptionType.valueOf(key)
    }

    fun update(audioCaptionType: PlayableStory.AudioCaptionType) {
        // Only DUBBING and SUBTITLE are written. Any other value is dropped, so the previous
        // choice stays and load keeps returning it, or DEFAULT if nothing was stored.
        if (audioCaptionType !in listOf(PlayableStory.AudioCaptionType.DUBBING, PlayableStory.AudioCaptionType.SUBTITLE)) {
            return
        }

        preferences
                .edit()
                .putString(KEY_AUDIO_CAPTION, audioCaptionType.name)
                .apply()
    }

    companion object {
        private const val PREF_NAME = "AudioCaptionPreference"
        private const val KEY_AUDIO_CAPTION = "AudioCaption"
    }
}
