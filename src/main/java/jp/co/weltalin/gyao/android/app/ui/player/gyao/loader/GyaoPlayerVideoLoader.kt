/*
 * Loads the player's video through GyaoVideoAndPageParameterLoader and exposes the status as
 * LiveData. load() builds the stream from playerParams and maps each emission with the last played
 * position. It subscribes on the io scheduler. The onNewVideo overloads push later videos into
 * that same stream, and the stream's subjects are PublishSubjects, so a push only takes effect
 * after load() has subscribed. onCleared ends the subscription.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import unnamed.VideoLoadMapper
import unnamed.PlayerEventConsumer
import unnamed.SwitchConsumer2

class GyaoPlayerVideoLoader(
    val playerParams: GyaoPlayerParams,
    networkRepository: NetworkRepository
) {
    private val videoAndPageParameterLoader = GyaoVideoAndPageParameterLoader(networkRepository)
    /**
     * Starts as an empty disposable so load() and onCleared() can dispose it before any load has
     * run.
     */
    private var loadDisposable: Disposable = Disposable.empty()
    /**
     * Mutable and public; video is the read-only view of the same object.
     */
    val videoStatus = MutableLiveData<Status<GyaoVideoAndPromotion>>()

    val video: LiveData<Status<GyaoVideoAndPromotion>>
        get() = videoStatus

    /**
     * Null unless the latest status is a Success that carries a video, so it is null while loading
     * or after an error.
     */
    val currentVideoUniId: VideoUniId?
        get() = (videoStatus.value as? Status.Success<GyaoVideoAndPromotion>)?.data?.video?.videoUniId

    var resumePlayback: Boolean = false

    fun load() {
        val lastPlayedPosition = playerParams.lastPlayedPosition
        // A nonzero position, such as 120, sets resumePlayback to true, while 0 leaves it false;
        // the same value is also passed into the mapper.
        resumePlayback = lastPlayedPosition != 0
        // Drops the previous subscription first, so calling load() twice keeps only one stream
        // alive instead of stacking them.
        loadDisposable.dispose()
        loadDisposable = videoAndPageParameterLoader.loadVideoInfo(playerParams)
            .map(
                VideoLoadMapper(
                    this,
                    lastPlayedPosition
                )
            )
            .subscribeOn(Schedulers.io())
            .subscribe(
                PlayerEventConsumer(this, 2),
                SwitchConsumer2(this, 5)
            )
    }

    fun onCleared() {
        loadDisposable.dispose()
    }

    fun onNewVideo(videoAndPageParameter: GyaoVideoAndPageParameter) {
        videoAndPageParameterLoader.onNewVideo(videoAndPageParameter)
    }

    fun onNewVideo(videoUniId: VideoUniId) {
        videoAndPageParameterLoader.onNewVideo(videoUniId)
    }
}
