/*
 * Backs a rental program page by fetching one program over the network, exposing it as a Status
 * stream, routing to trailer playback and forwarding click and impression tracking to a
 * CommonLogger. getRentalProgram posts Loading when it subscribes, then either Success or Error.
 * Success pairs the program with its smartphone delivery flag. Child view models such as
 * PackListViewModel send their impressions through sendImpressionNotStore on this instance. The
 * latest fetch subscription is kept in one Disposable, which onCleared disposes.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.track.CommonLogger
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo
import jp.co.weltalin.gyao.android.network.NetworkRepository

class ProgramPageViewModel @Inject constructor(
    app: Application,
    private val router: Router,
    private val networkRepository: NetworkRepository
) : ViewModel() {

    /**
     * In this class it is written only by getRentalProgram through postValue; observers read it
     * through rentalProgram as read-only LiveData.
     */
    internal val rentalProgramStatus: MutableLiveData<Status<RentalProgramWithSupportFlag>> =
        MutableLiveData()

    /**
     * Starts as an empty disposable, so onCleared can dispose it even when getRentalProgram was
     * never called.
     */
    private var rentalProgramDisposable: Disposable = Disposable.empty()

    /**
     * Built once per view model from the application component, so every tracking call from this
     * page shares one logger.
     */
    internal val logger: CommonLogger = GyaoApplication.appComponent(app).let { component ->
        CommonLogger(
            component.pageTrackerFactory(),
            component.eventTracker(),
            CommonLogger.Config(),
            component.irPageView(),
            component.yahooAnalyticsLogger()
        )
    }

    val rentalProgram: LiveData<Status<RentalProgramWithSupportFlag>>
        get() = rentalProgramStatus

    override fun onCleared() {
        rentalProgramDisposable.dispose()
        super.onCleared()
    }

    fun selectPreviewVideo(previewVideo: PreviewVideo) {
        router.onNextRentalPlayerAsTrailer(previewVideo.fullPackId.value)
    }

    fun sendClick(linkUlt: LinkUlt) {
        logger.sendClick(linkUlt)
    }

    /**
     * Each position is the trailer's index in the full list plus one, so trailers without sec or
     * slk leave gaps. For example, with an invalid trailer at index 0 and a valid one at index 1,
     * only one entry is sent, with pos "2". Nothing is sent when no trailer qualifies.
     */
    fun sendGyaoStoreTrailerLinkParameter(previewVideos: List<PreviewVideo>) {
        val linkUltList = previewVideos.mapIndexedNotNull { index, previewVideo ->
            createLinkUlt(previewVideo, index)
        }

        if (linkUltList.isNotEmpty()) {
            logger.sendImpression(linkUltList)
        }
    }

    fun sendImpressionNotStore(linkUltList: List<LinkUlt>) {
        logger.sendImpressionNotStore(linkUltList)
    }

    /**
     * Uses the same position rule as the impressions, so a trailer's click and its impression
     * carry the same pos.
     */
    fun sendTrailerClick(previewVideo: PreviewVideo, index: Int) {
        createLinkUlt(previewVideo, index)?.let { sendClick(it) }
    }

    /**
     * Returns null unless both sec and slk are non-empty; otherwise it returns a copy with pos set
     * to the one-based index, so index 0 gives "1".
     */
    private fun createLinkUlt(previewVideo: PreviewVideo, index: Int): LinkUlt? {
        return if (previewVideo.linkUlt.sec.isNotEmpty() && previewVideo.linkUlt.slk.isNotEmpty()) {
            previewVideo.linkUlt.copy(pos = (index + 1).toString())
        } else {
            null
        }
    }

    /**
     * Every callback uses postValue, so it can run on any thread. Success builds its isSupport
     * value from delivery.smartPhone of the loaded program.
     */
    fun getRentalProgram(fullTitleId: FullTitleId) {
        rentalProgramDisposable = networkRepository.getRentalProgram(
            fullTitleId.value,
            RentalPlayDevice.SMP
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { rentalProgramStatus.postValue(Status.Loading) }
            .subscribe(
                { rentalProgramStatus.postValue(Status.Success(RentalProgramWithSupportFlag(it.delivery.smartPhone, it))) },
                { rentalProgramStatus.postValue(Status.Error(it)) }
            )
    }
}
