/*
 * Turns player params into a stream of video-and-page parameters. loadVideoInfo resolves the first
 * video id in one of three ways: directly from the params, by program and episode slug, or by
 * program alone. It merges that id with ids pushed through onNewVideo(VideoUniId) and fetches
 * parameters for each new id. Parameters pushed through onNewVideo(GyaoVideoAndPageParameter) pass
 * straight into the result. Both inputs are PublishSubjects, so pushes made before the returned
 * Observable is subscribed are lost.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.NetworkRepository

import kotlin.jvm.internal.Ref

import unnamed.ChainedFunction

class GyaoVideoAndPageParameterLoader(val networkRepository: NetworkRepository) {
    /**
     * Carries ids pushed after the first one; each id goes through the same distinct and switchMap
     * steps as the initial id.
     */
    private val videoUniIdSubject = PublishSubject.create<VideoUniId>()

    /**
     * Carries ready-made parameters that skip the id lookup entirely.
     */
    private val videoAndPageSubject = PublishSubject.create<GyaoVideoAndPageParameter>()

    fun loadVideoInfo(playerParams: GyaoPlayerParams): Observable<GyaoVideoAndPageParameter> {
        // Episode slug used for the initial request, if any
        val episodeSlugRef = Ref.ObjectRef<EpisodeSlug?>()
        // For ByProgram the order of preference is a known video id used as is, then a slug
        // lookup, then a program-level lookup that also sends the rental item, episode type and
        // service type.
        val initialVideoUniIdSingle = when (val uniId = playerParams.uniId) {
            is UniId.ByProgram -> {
                uniId.videoUniId?.let { Single.just(it) } ?: uniId.episodeSlug?.let {
                    // Filled only on the slug path and at build time, before any subscription; on
                    // the other paths it stays null.
                    episodeSlugRef.element = it
                    networkRepository.getVideoByProgramUniIdAndSlug(
                        uniId.programUniId,
                        it,
                        VideoIdVideo::class.java
                    ).map(VideoIdVideo::videoUniId)
                } ?: run {
                    networkRepository.getVideoByProgramUniId(
                        uniId.programUniId,
                        playerParams.rentalItemId,
                        playerParams.episodeType,
                        playerParams.serviceType,
                        VideoIdVideo::class.java
                    ).map(VideoIdVideo::videoUniId)
                }
            }
            is UniId.ByVideo -> Single.just(uniId.videoUniId)
        }

        // distinctUntilChanged skips a repeat of the previous id, so re-sending the current video
        // triggers no fetch; switchMap drops an earlier fetch still running when a new id comes.
        val loadVideoInfoObservable = videoUniIdSubject.mergeWith(
            initialVideoUniIdSingle.toObservable()
        ).distinctUntilChanged().switchMap(
            @Suppress("UNCHECKED_CAST")
            (ChainedFunction(this, episodeSlugRef, 1) as Function<VideoUniId, Observable<GyaoVideoAndPageParameter>>)
        )

        // Pushed parameters bypass distinctUntilChanged and switchMap, so they are never dropped
        // as repeats and never cancel a running fetch.
        return videoAndPageSubject.mergeWith(loadVideoInfoObservable)
    }

    fun onNewVideo(videoUniId: VideoUniId) {
        videoUniIdSubject.onNext(videoUniId)
    }

    fun onNewVideo(video: GyaoVideoAndPageParameter) {
        videoAndPageSubject.onNext(video)
    }
}
