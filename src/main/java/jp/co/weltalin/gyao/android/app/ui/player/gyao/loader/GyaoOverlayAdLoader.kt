/*
 * Loads the player's overlay native ad and publishes it through overlayAd, where null means no ad.
 * loadAd() cancels any earlier request. It then either requests an ad or clears the value when
 * adPosition allows neither overlay kind. A failed request also clears the value. onCleared()
 * disposes the pending request.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition


class GyaoOverlayAdLoader(
    private val app: Application,
    private val authManager: AuthManager
) {

    val overlayAd: MutableLiveData<List<YJNativeAdData>?>
        get() = _overlayAd
    private val _overlayAd = MutableLiveData<List<YJNativeAdData>?>()

    private var adDisposable: Disposable = Disposable.empty()

    fun clearAdData() {
        // Posts null unconditionally so that a value posted but not yet applied is replaced too.
        _overlayAd.postValue(null)
    }

    fun loadAd(adPosition: AdPosition) {
        adDisposable.dispose()
        if (adPosition.containsOverlay || adPosition.containsControlledOverlay) {
            // overlay takes precedence: when both flags are true, type is "overlay". The chosen
            // type is sent to the ad loader as the "type" user parameter.
            val type = when {
                adPosition.containsOverlay -> "overlay"
                adPosition.containsControlledOverlay -> "controlled-overlay"
                else -> null
            }

            val userParams = type?.let { mapOf("type" to it) }

            adDisposable = YJNativeAdLoader
                .load(
                    app,
                    app.getString(R.string.player_overlay_ad_unit_id),
                    authManager.accessToken.orEmpty(),
                    userParams
                )
                .subscribe(::notifyAdLoadResult, { clearAdData() })
        } else {
            clearAdData()
        }
    }

    fun onCleared() {
        adDisposable.dispose()
    }

    private fun notifyAdLoadResult(ad: List<YJNativeAdData>) {
        _overlayAd.postValue(ad)
    }

    companion object
}
