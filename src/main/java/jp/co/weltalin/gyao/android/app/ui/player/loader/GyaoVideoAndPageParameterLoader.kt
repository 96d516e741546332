/*
 * Produces the stream of video data and page parameters for the player screen. loadVideoInfo turns
 * PlayerParams into one video id, asking the network when only a program is known. It then merges
 * that id with ids pushed through onNewVideo and loads related video data for each. Ready values
 * pushed through the other onNewVideo overload pass straight through. Both subjects are
 * PublishSubjects, so pushes made before the returned Observable is subscribed are lost.
 */
package jp.co.weltalin.gyao.android.app.ui.player.loader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

class GyaoVideoAndPageParameterLoader(private val networkRepository: NetworkRepository) {
    private val videoIdSubject: PublishSubject<VideoUniId> = PublishSubject.create()
    private val videoSubject: PublishSubject<GyaoVideoAndPageParameter> = PublishSubject.create()

    fun onNewVideo(videoUniId: VideoUniId) {
        videoIdSubject.onNext(videoUniId)
    }

    fun onNewVideo(video: GyaoVideoAndPageParameter) {
        videoSubject.onNext(video)
    }

    fun loadVideoInfo(playerParams: PlayerParams): Observable<GyaoVideoAndPageParameter> {
        val videoUniId: Single<VideoUniId> = when (val uniId = playerParams.uniId) {
            is UniId.ByProgram -> {
                val videoUniId = uniId.videoUniId

                // Without a video id, resolve it from the program first
                if (videoUniId == null) {
                    // Only the id of the response is used, so it is parsed as VideoIdVideo.
                    networkRepository.getVideoByProgramUniId(uniId.programUniId, playerParams.rentalItemId, playerParams.episodeType, playerParams.serviceType, VideoIdVideo::class.java)
                            .map { it.videoUniId }
                } else {
                    Single.just(videoUniId)
                }
            }
            is UniId.ByVideo -> {
                Single.just(uniId.videoUniId)
            }
        }

        val loadVideoById = videoIdSubject
                .mergeWith(videoUniId.toObservable())
                .distinctUntilChanged()
                .switchMap {
                    networkRepository
                            .getPlayerRelatedVideoAndPageParameter(it, null, GyaoPlayerVideo::class.java)
                            .map { triple ->
                                GyaoVideoAndPageParameter(triple.first, triple.second, triple.third)
                            }
                            .toObservable()
                }

        return videoSubject
                .mergeWith(loadVideoById)
    }

}
