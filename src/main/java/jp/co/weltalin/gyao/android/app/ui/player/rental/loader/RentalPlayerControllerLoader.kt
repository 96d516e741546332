/*
 * Builds a RentalPlayerController for a story and publishes it to observers. Each load fetches the
 * advertising ID info and wraps it in a stream-log task whose device type follows the tablet flag.
 * It passes that task list, with the story and resume position, to RentalPlayerControllerMapper
 * and delivers the result on the main thread. The newest controller is kept in a replaying
 * subject, which playingStory and isPreviewPlayback read, while failures go to a non-replaying
 * error subject.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import android.app.Application

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.RentalPlayerController
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.network.datalake.DefaultDataLakeClient
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import unnamed.RentalPlayerControllerMapper


class RentalPlayerControllerLoader(
    val app: Application,
    val authManager: AuthManager,
    val playerParameter: VideoPlayerParameter
) {

    /**
     * Replays the latest controller to new subscribers and stays empty until the first load
     * succeeds, so the readers below must allow for no value.
     */
    private val controllerSubject = BehaviorSubject.create<RentalPlayerController>()
    val errorSubject = PublishSubject.create<Throwable>()
    private val dataLakeClient: DefaultDataLakeClient = DefaultDataLakeClient.createInstance(
        DataLakeClient.Identifiers.getStoreStreamLogIdentifiers()
    )
    private val tablet = GyaoApplication.get(app).isTablet
    /**
     * Starts empty so the first load can dispose it without a check; each later load disposes the
     * previous one, so only the most recent request can emit.
     */
    private var loadDisposable: Disposable = Disposable.empty()

    /**
     * resumeTimeMillis defaults to 0 and goes unchanged to the mapper together with this loader.
     */
    fun load(playableStory: PlayableStory, resumeTimeMillis: Int = 0) {
        loadDisposable.dispose()
        loadDisposable = AdvertisingId(app).getInfo()
            .map { info ->
                // The stream log of the story goes to the store's data lake.
                listOf<PlayerTask>(
                    StreamLogTask.Builder(dataLakeClient, info)
                        .device(if (tablet) StreamLogTask.Device.TABLET else StreamLogTask.Device.PHONE)
                        .build()
                )
            }
            .map(RentalPlayerControllerMapper(this, playableStory, resumeTimeMillis))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(controllerSubject::onNext, errorSubject::onNext)
    }

    val playingStory get() = controllerSubject.value?.playableStory

    fun playerController(): Observable<RentalPlayerController> {
        return controllerSubject.hide()
    }

    fun error(): Observable<Throwable> {
        return errorSubject.hide()
    }

    val isPreviewPlayback: Boolean
        get() {
            // False until a controller has loaded; hasValue is checked before the !! read.
            return controllerSubject.hasValue() && controllerSubject.value!!.playableStory.isPreview
        }
}
