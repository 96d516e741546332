/*
 * Wraps three ad sources behind one interface: a parsed VAST document, an IMA ads manager, and a
 * VAST document paired with a PAL nonce manager. Callers read hasAds and noAdErrorList, then call
 * ad() with the player's bitrates to get a stream of Ad models. The VAST variants emit one Ad per
 * entry of vast.adList, in list order, and pass context and both bitrates into each model. The IMA
 * variant ignores all three arguments and always emits exactly one item.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.content.Context

import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.v3.api.AdsManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.foundation.player.ImaVideoAdPlayer
import jp.co.weltalin.gyao.foundation.player.model.Ad
import jp.co.weltalin.gyao.foundation.player.model.ImaAd
import jp.co.weltalin.gyao.foundation.player.model.NoAd
import jp.co.weltalin.gyao.foundation.player.model.PalVastAd
import jp.co.weltalin.gyao.foundation.player.model.VastAd
import jp.co.weltalin.gyao.foundation.value.Vast

sealed class VastContainer {
    abstract val hasAds: Boolean

    abstract val noAdErrorList: List<String>

    abstract fun ad(context: Context, currentBitrate: Int, maxBitrate: Int): Observable<Ad>

    data class VastWrapper(val vast: Vast) : VastContainer() {
        // Computed once at construction, so it reflects adList as it was when the wrapper was
        // built.
        override val hasAds: Boolean = vast.adList.isNotEmpty()

        override val noAdErrorList = vast.getNoAdErrorList()

        // Each subscription walks adList again. An empty list completes with no items and emits no
        // NoAd, unlike ImaAdContainer.
        override fun ad(context: Context, currentBitrate: Int, maxBitrate: Int): Observable<Ad> {
            return Observable.fromIterable(vast.adList)
                .map(
                    AdMapper(
                        context = context,
                        activeVideoBitrate = currentBitrate,
                        maxVideoBitrate = maxBitrate
                    )
                )
        }

        // Captures context and both bitrates once, so every Vast.Ad in a stream is converted with
        // the same values.
        private class AdMapper(
            private val context: Context,
            private val activeVideoBitrate: Int,
            private val maxVideoBitrate: Int
        ) : Function<Vast.Ad, Ad> {
            override fun apply(vastAd: Vast.Ad): Ad {
                return VastAd(
                    context,
                    vastAd,
                    activeVideoBitrate,
                    maxVideoBitrate
                )
            }
        }
    }

    data class ImaAdContainer(
        val adsManager: AdsManager?,
        val videoAdPlayer: ImaVideoAdPlayer,
        val containerView: ImaContainerView
    ) : VastContainer() {
        /**
         * Non-null manager is the only signal of ads here; there is no error list to consult,
         * hence the empty noAdErrorList.
         */
        override val hasAds: Boolean = adsManager != null

        override val noAdErrorList = emptyList<String>()

        override fun ad(context: Context, currentBitrate: Int, maxBitrate: Int): Observable<Ad> {
            // A missing manager yields a single NoAd rather than an empty stream, so subscribers
            // always get one item.
            return when (adsManager) {
                null -> Observable.just(NoAd)
                else -> Observable.just(
                    ImaAd(
                        adsManager,
                        videoAdPlayer,
                        containerView
                    )
                )
            }
        }
    }

    /**
     * Although nonceManager is private, as a primary-constructor property it still takes part in
     * the generated equals, hashCode and toString.
     */
    data class PalVastWrapper(val vast: Vast, private val nonceManager: NonceManager) : VastContainer() {
        override val hasAds: Boolean = vast.adList.isNotEmpty()

        override val noAdErrorList = vast.getNoAdErrorList()

        override fun ad(context: Context, currentBitrate: Int, maxBitrate: Int): Observable<Ad> {
            return Observable.fromIterable(vast.adList)
                .map {
                    // Every PalVastAd from one wrapper shares the same nonceManager instance.
                    PalVastAd(
                        context,
                        nonceManager,
                        it,
                        currentBitrate,
                        maxBitrate
                    )
                }
        }
    }
}
