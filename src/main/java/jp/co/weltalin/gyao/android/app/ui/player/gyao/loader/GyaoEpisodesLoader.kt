/*
 * Fetches a program's first page of episodes together with in-feed native ads, then fetches
 * further pages on demand, publishing each through LiveData. load() zips the episode request with
 * an ad request, so observers get both as one pair. loadPagingEpisodes() follows the nextPath
 * saved from the previous page. pagingPath is the shared cursor: the first-page mapping and every
 * paging mapping overwrite it, and loadPagingEpisodes() consumes it. onCleared() disposes both
 * requests that may be running.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ad.YJNativeAdLoader
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodeVideo
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoEpisodes
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.network.NetworkRepository

class GyaoEpisodesLoader(
    private val app: Application,
    private val authManager: AuthManager,
    private val networkRepository: NetworkRepository,
) {

    /**
     * Receives a value only from a successful load(). Because load() returns early once a value
     * exists, later calls leave it unchanged.
     */
    val episodesAndAd: LiveData<Pair<GyaoEpisodes, List<YJNativeAdData>>>
        get() = _episodesAndAd
    private val _episodesAndAd =
        MutableLiveData<Pair<GyaoEpisodes, List<YJNativeAdData>>>()

    val pagingEpisodes: LiveData<GyaoEpisodes>
        get() = _pagingEpisodes
    internal val _pagingEpisodes = MutableLiveData<GyaoEpisodes>()

    /**
     * Cursor for the next page. It is null before the first page arrives, when the last page has
     * no nextPath, and while a paging request is running.
     */
    var pagingPath: Path? = null

    private var loadDisposable: Disposable = Disposable.empty()
    private var pagingDisposable: Disposable = Disposable.empty()

    fun load(data: GyaoProgramAndVideo) {
        // エピソードがすでに読み込まれている場合は無視する
        if (_episodesAndAd.value != null) return

        // Cancels an earlier first-page request that is still running, so only this call's pair is
        // posted.
        loadDisposable.dispose()
        val getEpisodesSource: Single<GyaoEpisodes> =
            networkRepository
                .getVideoListByProgramUniId(data.program.programUniId, GyaoEpisodeVideo::class.java)
                .map {
                    // Set on the io thread as a side effect, so loadPagingEpisodes() can start
                    // only after the first page has arrived.
                    pagingPath = it.nextPath
                    GyaoEpisodes(it)
                }.subscribeOn(Schedulers.io())

        // Choice of ad source. If the page's X501 value exists and is anything other than test_a,
        // no ads are requested; for example, X501 = "b" gives an empty list. When X501 is absent
        // or equals test_a, ads load only if adPosition lists "infeed", using the tablet or phone
        // unit id.
        val getAdSource: Single<List<YJNativeAdData>> = data.pageParameter.pageUlt
            ?.map
            ?.get("X501")
            ?.takeIf { it != "test_a" }
            ?.let { Single.just(emptyList<YJNativeAdData>()) }
            ?: data.adPosition
                .takeIf { it.positions.any { it == "infeed" } }
                ?.let {
                    val adUnitIdRes = if (app.resources.getBoolean(R.bool.isTablet)) {
                        R.string.player_ad_unit_id_tablet
                    } else {
                        R.string.player_ad_unit_id_phone
                    }
                    YJNativeAdLoader.load(
                        app,
                        app.getString(adUnitIdRes),
                        authManager.accessToken.orEmpty()
                    )
                } ?: Single.just(emptyList<YJNativeAdData>())

        // A failed ad request counts as no ads, so the episodes still show. If the episode request
        // fails, the error is only logged and _episodesAndAd stays null, so a later load() tries
        // again.
        loadDisposable = Singles.zip(getEpisodesSource, getAdSource.onErrorReturnItem(emptyList()))
            .subscribe(::notifyEpisodesAndAdLoadResult, { it.printStackTrace() })
    }

    fun loadPagingEpisodes() {
        val path = pagingPath
        if (path != null) {
            // Cleared before the request, so repeated calls while a page is loading start nothing;
            // the mapping below restores it from the new page. If the request fails, it stays null
            // and later calls do nothing.
            pagingPath = null
            pagingDisposable.dispose()
            pagingDisposable =
                networkRepository.getVideoList(path, GyaoEpisodeVideo::class.java)
                    .map {
                        pagingPath = it.nextPath
                        GyaoEpisodes(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe(::notifyPagingEpisodesLoadResult, { it.printStackTrace() })
        }
    }

    fun onCleared() {
        loadDisposable.dispose()
        pagingDisposable.dispose()
    }

    private fun notifyEpisodesAndAdLoadResult(result: Pair<GyaoEpisodes, List<YJNativeAdData>>) {
        _episodesAndAd.postValue(result)
    }

    private fun notifyPagingEpisodesLoadResult(result: GyaoEpisodes) {
        _pagingEpisodes.postValue(result)
    }
}
