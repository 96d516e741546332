/*
 * Turns RentalVideoLoader's stream of videos into LiveData that carries Status. It also decides
 * each video's resume position. The first video after load() takes the position from PlayerParams,
 * a video with the same id as the one shown restarts at 0, and any other video keeps its own
 * position. Videos pushed through onNewVideo pass through the same rules while the subscription is
 * alive.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository
import timber.log.Timber

class RentalPlayerVideoLoader(
    private val playerParams: PlayerParams,
    private val networkRepository: NetworkRepository
) {
    /**
     * Stays true only until the first emitted video after load() has taken the saved position.
     */
    private var needSetPosition = false
    private val videoLoader = RentalVideoLoader(networkRepository)
    private var disposable: Disposable = Disposables.empty()

    private val _video = MutableLiveData<Status<RentalPlayerVideo>>()
    val video: LiveData<Status<RentalPlayerVideo>>
        get() = _video

    /**
     * Is null unless the latest status is Success, so the same-id check in load() never matches
     * while loading or after an error.
     */
    val currentVideoUniId: VideoUniId?
        get() = (_video.value as? Status.Success)?.data?.videoUniId

    fun load() {
        val lastPlayedPosition = playerParams.lastPlayedPosition
        // For example, a saved position of 12000 sets the flag and 0 clears it, in which case the
        // first video keeps its server position.
        needSetPosition = lastPlayedPosition != 0

        disposable.dispose()
        // The source is a long-lived Observable, so this map runs once for every video emitted,
        // not just the first.
        disposable = videoLoader.loadVideoInfo(playerParams)
            .map {
                // The flag is cleared on first use, so later videos in the same subscription never
                // get the saved position again.
                val video = if (needSetPosition) {
                    needSetPosition = false
                    it.video.copy(lastPlayedPosition = LastPlayedPosition(lastPlayedPosition))
                } else if (it.videoUniId == currentVideoUniId) { // current == new
                    it.video.copy(lastPlayedPosition = LastPlayedPosition(0))
                } else {
                    it.video
                }
                // Only the video field changes, and the other fields of the emitted item are kept.
                it.copy(
                    video = video
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // postValue is used because the work runs on the io scheduler.
                _video.postValue(Status.Success(it))
            }, {
                Timber.e(it)
                _video.postValue(Status.Error(it))
            })
    }

    /**
     * Only reaches the screen if load() has subscribed and that subscription has not been
     * disposed.
     */
    fun onNewVideo(video: RentalPlayerVideo) {
        videoLoader.onNewVideo(video)
    }

    fun onNewVideo(videoUniId: VideoUniId) {
        videoLoader.onNewVideo(videoUniId)
    }

    /**
     * Ends the subscription, so any later onNewVideo pushes are dropped.
     */
    fun onCleared() {
        disposable.dispose()
    }
}
