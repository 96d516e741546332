/*
 * Moves the debug settings between AppSettingsRepository and the debug menu screen. fetch posts
 * the stored values into LiveData, and save writes the values back and then emits saved. Text
 * passes through filterText, so blank input unsets a preference instead of storing it.
 */
package jp.co.weltalin.gyao.android.app.ui.debugmenu

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.config.AppSettingsRepository

class DebugMenuViewModel @Inject constructor(private val appSettingsRepository: AppSettingsRepository) : ViewModel() {
    private val topUrlData = MutableLiveData<String>()
    private val playbackUrlData = MutableLiveData<String>()
    private val forceUpdateUrlIsStagingData = MutableLiveData<Boolean>()
    private val savedData = MutableLiveData<Unit>()

    val topUrl: LiveData<String>
        get() = topUrlData

    val playbackUrl: LiveData<String>
        get() = playbackUrlData

    val forceUpdateUrlIsStaging: LiveData<Boolean>
        get() = forceUpdateUrlIsStagingData

    val saved: LiveData<Unit>
        get() = savedData

    fun fetch() {
        // The URLs are posted only when a value is stored, so a missing preference leaves the
        // field unchanged.
        appSettingsRepository.prefTopUrl.get()?.also { topUrlData.postValue(it) }
        appSettingsRepository.prefPlaybackUrl.get()?.also { playbackUrlData.postValue(it) }
        forceUpdateUrlIsStagingData.postValue(appSettingsRepository.prefForceUpdateUrlIsStaging.get())
    }

    fun save(topUrl: String, playbackUrl: String, forceUpdateUrlIsStaging: Boolean) {
        // also returns the non-null text, so unset runs only when filterText gives null; "  abc "
        // is stored as "abc", and "   " unsets.
        filterText(topUrl)?.also {
            appSettingsRepository.prefTopUrl.set(it)
        } ?: appSettingsRepository.prefTopUrl.unset()

        filterText(playbackUrl)?.also {
            appSettingsRepository.prefPlaybackUrl.set(it)
        } ?: appSettingsRepository.prefPlaybackUrl.unset()

        // The flag is always written, with no unset path.
        appSettingsRepository.prefForceUpdateUrlIsStaging.set(forceUpdateUrlIsStaging)

        // This is posted after all writes; the activity finishes when it sees it.
        savedData.postValue(Unit)
    }

    companion object {
        @VisibleForTesting
        fun filterText(text: String): String? {
            return text.trim().let {
                if (it.isBlank()) {
                    null
                } else {
                    it
                }
            }
        }
    }
}
