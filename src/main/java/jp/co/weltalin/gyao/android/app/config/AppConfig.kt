/*
 * Resolves the force-update and playback base URLs. Each instance method gathers the build's
 * DEV_MODE flag, string resources and stored settings. It then hands them to a pure companion
 * function that makes the choice, so tests can call the companion with any inputs and no Android
 * context.
 */
package jp.co.weltalin.gyao.android.app.config

import android.app.Application

import androidx.annotation.VisibleForTesting

import jp.co.weltalin.gyao.android.app.BuildConfig
import jp.co.weltalin.gyao.android.app.R

class AppConfig(
    private val app: Application,
    private val appSettingsRepository: AppSettingsRepository
) {

    fun forceUpdateUrl(): String {
        return Companion.forceUpdateUrl(
            devMode = BuildConfig.DEV_MODE,
            isStaging = appSettingsRepository.prefForceUpdateUrlIsStaging.get()
        )
    }

    fun playbackGyaoBaseUrl(): String {
        return Companion.playbackGyaoBaseUrl(
            devMode = BuildConfig.DEV_MODE,
            playbackUrl = app.getString(R.string.playback_gyao_base_url),
            prefPlaybackUrl = appSettingsRepository.prefPlaybackUrl.get()
        )
    }

    companion object {
        @VisibleForTesting
        fun forceUpdateUrl(devMode: Boolean, isStaging: Boolean): String {
            // A setting points the list at another host (the local stand-in); the path stays.
            val base = System.getProperty("jp.co.weltalin.android.forceupdate.base.url") ?: "https://force-update.example"
            // Staging is chosen only when both flags are true. For example, devMode=false with
            // isStaging=true still gives "$base/prod/android/app.json", so the staging setting has
            // no effect in non-dev builds.
            return if (devMode && isStaging) "$base/stage/android/app.json" else "$base/prod/android/app.json"
        }

        @VisibleForTesting
        fun playbackGyaoBaseUrl(devMode: Boolean, playbackUrl: String, prefPlaybackUrl: String?): String = if (devMode && prefPlaybackUrl != null) {
            prefPlaybackUrl
        } else {
            playbackUrl
        }
    }
}
