/*
 * Owns the episode list state and the paging request for one program. Paging results are published
 * on episodeVideoPaging as Loading, then Success or Error. setEpisodeVideos replaces the list and
 * its ftid, and addEpisodeVideos appends to it. Both also report impressions for the episodes they
 * receive. selectEpisode sends a click event and then routes to the rental player.
 * programPageViewModel is assigned from outside, and until then impressions and clicks are
 * silently skipped.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.weltalin.gyao.android.app.Router
import jp.co.weltalin.gyao.android.app.ui.rental.program.model.ProgramPageViewModel
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.network.NetworkRepository


class EpisodeListViewModel @Inject constructor(
    private val router: Router,
    private val networkRepository: NetworkRepository
) : ViewModel() {

    companion object {
        const val FTID = "ftid"
    }

    var programPageViewModel: ProgramPageViewModel? = null
    val episodeListData = EpisodeListData()
    internal val _episodeVideoPaging = MutableLiveData<Status<List<EpisodeVideo>>>()
    val episodeVideoPaging: LiveData<Status<List<EpisodeVideo>>>
        get() = _episodeVideoPaging
    private var disposable: Disposable = Disposable.empty()

    fun addEpisodeVideos(episodeVideos: List<EpisodeVideo>) {
        episodeListData.addEpisodeVideos(episodeVideos)

        // Uses the ftid stored by the last setEpisodeVideos, so appended pages are tagged like the
        // first page.
        sendImpressions(episodeVideos, episodeListData.ftid)
    }

    /**
     * Returns null when either sec or slk is empty, so such an episode sends neither an impression
     * nor a click. A non-empty ftid is added under the "ftid" key.
     */
    private fun createLinkUlt(episodeVideo: EpisodeVideo, ftid: String?): LinkUlt? {
        if (episodeVideo.linkUlt.sec.isEmpty() || episodeVideo.linkUlt.slk.isEmpty()) {
            return null
        }
        return if (ftid.isNullOrEmpty()) {
            episodeVideo.linkUlt
        } else {
            episodeVideo.linkUlt.put(FTID, ftid)
        }
    }

    private fun sendImpressions(episodeVideos: List<EpisodeVideo>, ftid: String?) {
        val episodeLinkUlts = episodeVideos.mapNotNull { episodeVideo ->
            createLinkUlt(episodeVideo, ftid)
        }

        // Skips the call entirely when no episode in the batch had a usable link.
        if (episodeLinkUlts.isNotEmpty()) {
            programPageViewModel?.sendImpressionNotStore(episodeLinkUlts)
        }
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    fun selectEpisode(episodeVideo: EpisodeVideo) {
        createLinkUlt(episodeVideo, episodeListData.ftid)?.let { episodeLinkUlt ->
            programPageViewModel?.sendClick(episodeLinkUlt)
        }
        // Navigation happens even when no click event could be built.
        router.onNextRentalPlayer(episodeVideo.fullPackId.value)
    }

    fun setEpisodeVideos(episodeVideos: List<EpisodeVideo>, ftid: String?) {
        episodeListData.setEpisodeVideos(episodeVideos, ftid)

        sendImpressions(episodeVideos, ftid)
    }

    fun setSubscriptionFrag(isSubscription: Boolean) {
        episodeListData.isSubscription = isSubscription
    }

    fun getEpisodeVideoPaging(fullTitleId: FullTitleId, offset: Int) {
        // Disposing the previous request first means only the newest one posts results. A second
        // scroll to the bottom before the first page arrives cancels that first request.
        disposable.dispose()
        disposable = networkRepository.getEpisodeVideoPaging(
            fullTitleId.value,
            RentalPlayDevice.SMP,
            20,
            offset
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is posted on subscription, before the network call runs on the io
                // scheduler.
                _episodeVideoPaging.postValue(Status.Loading)
            }
            .subscribe({
                _episodeVideoPaging.postValue(Status.Success(it))
            }, {
                _episodeVideoPaging.postValue(Status.Error(it))
            })
    }
}
