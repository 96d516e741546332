/*
 * Merges three sources into one stream of rental videos: the starting video id from PlayerParams,
 * ids pushed later, and ready-made videos pushed directly. Ids are fetched through
 * NetworkRepository for the SMP device, while pushed videos skip the network.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

class RentalVideoLoader(
    private val networkRepository: NetworkRepository
) {
    /**
     * PublishSubject keeps no history, so pushes made before loadVideoInfo is subscribed are lost.
     */
    private val videoIdSubject = PublishSubject.create<VideoUniId>()
    private val videoSubject = PublishSubject.create<RentalPlayerVideo>()

    fun onNewVideo(videoUniId: VideoUniId) {
        videoIdSubject.onNext(videoUniId)
    }

    fun onNewVideo(video: RentalPlayerVideo) {
        videoSubject.onNext(video)
    }

    fun loadVideoInfo(playerParams: PlayerParams): Observable<RentalPlayerVideo> {
        // A by-program id throws right away during this call, not as a stream error.
        val firstVideoId: Single<VideoUniId> = when (val uniId = playerParams.uniId) {
            is UniId.ByProgram -> throw IllegalStateException("videoUniId is must for rental")
            is UniId.ByVideo -> Single.just(uniId.videoUniId)
        }

        // distinctUntilChanged drops an id equal to the one just before it, so pushing the current
        // id again does not fetch it again.
        val loadVideoById = videoIdSubject
            .mergeWith(firstVideoId.toObservable())
            .distinctUntilChanged()
            .flatMap {
                networkRepository.getRentalVideo(it.value(), RentalPlayDevice.SMP).toObservable()
            }
            .map { RentalPlayerVideo(it) }

        // Pushed videos are emitted as they are, next to the videos that were fetched.
        return videoSubject.mergeWith(loadVideoById)
    }
}
