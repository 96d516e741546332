/*
 * Fetches the playback list for the video or program in the player params and keeps it, so
 * nextOf() can find the video after the current one. load() picks the endpoint, runs it on the io
 * scheduler and stores the result on the main thread. Until that succeeds, playbacks and nextOf()
 * stay null. A failed request is only logged and leaves any earlier playbacks in place.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.Playbacks
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository


class GyaoPlaybackLoader(
    private val gyaoPlayerParams: GyaoPlayerParams,
    private val networkRepository: NetworkRepository,
) {

    var playbacks: Playbacks? = null
        private set

    private var playbackDisposable: Disposable = Disposable.empty()

    fun load() {
        playbackDisposable.dispose()
        val uniId = gyaoPlayerParams.uniId
        val rentalItemId = gyaoPlayerParams.rentalItemId
        val episodeType = gyaoPlayerParams.episodeType
        val serviceType = gyaoPlayerParams.serviceType
        // ByProgram with a videoUniId is requested by that video, ByProgram without one by its
        // program, and ByVideo by its video. All three pass the same service type, rental item id
        // and episode type.
        playbackDisposable = when (uniId) {
            is UniId.ByProgram -> {
                val videoUniId = uniId.videoUniId
                if (videoUniId == null) {
                    networkRepository.getPlaybackVideoListByProgramUniId(uniId.programUniId, serviceType, rentalItemId, episodeType)
                } else {
                    networkRepository.getPlaybackVideoListByVideoUniId(videoUniId, serviceType, rentalItemId, episodeType)
                }
            }
            is UniId.ByVideo -> networkRepository.getPlaybackVideoListByVideoUniId(uniId.videoUniId, serviceType, rentalItemId, episodeType)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::notifyPlaybackLoadResult, { it.printStackTrace() })
    }

    /**
     * Returns null until a load has succeeded; otherwise defers to Playbacks.nextOf.
     */
    fun nextOf(currentVideoUniId: VideoUniId) = playbacks?.nextOf(currentVideoUniId)

    fun onCleared() {
        playbackDisposable.dispose()
    }

    private fun notifyPlaybackLoadResult(playbacks: Playbacks) {
        this.playbacks = playbacks
    }
}
