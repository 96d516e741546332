/*
 * Dispatches each RxJava emission to one of eight callbacks chosen by caseId. The callbacks append
 * a history page, refresh the arrivals page, suspend the player controller, report a loader error,
 * send rental pack impressions, signal a related-packs load, update the cast player's thumbnail
 * and controls, or call a plain lambda. caseId is fixed at construction, so an instance runs the
 * same branch on every accept.
 */
package unnamed

import android.view.View
import com.bumptech.glide.Glide
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryVideo
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history.HistoryViewModel
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsPageViewModel
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerZubatokuLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerViewModel
import jp.co.weltalin.gyao.android.app.ui.player.rental.loader.RentalPlayerDataLoader
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.LoadDataType
import jp.co.weltalin.gyao.android.app.ui.player.view.CastMainPlayerView
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.foundation.value.Image
import jp.co.weltalin.gyao.foundation.value.Media
import timber.log.Timber

/**
 * caseId fixes both the target type and the value type, and a mismatch throws ClassCastException.
 * No caseId outside 0 to 7 is sent.
 */
class SwitchConsumer3(private val target: Any, private val caseId: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                with(target as HistoryViewModel) {
                    val pagingList = value as PagingList<HistoryVideo>
                    nextPath = pagingList.nextPath
                    // Pages accumulate: each emission appends its list to videos and replaces
                    // nextPath, so the status carries every page loaded so far. Its last argument
                    // is true only while nextPath is set, so a page with no next path marks the
                    // end.
                    videos.addAll(pagingList.list)

                    (status as MutableLiveData<HistoryViewModel.Status>).value = HistoryViewModel.Status(
                        authManager.isLogin(),
                        false,
                        null,
                        videos,
                        nextPath != null
                    )
                }
            }
            1 -> {
                with(target as ArrivalsPageViewModel) {
                    // The Boolean itself is unused. The cast only checks the type before the
                    // logger is cleared and the page parameters are fetched again.
                    value as Boolean
                    logger.clear()
                    fetchPageParameters()
                }
            }
            2 -> {
                value as Boolean
                with(target as GyaoPlayerFragment) {
                    // Only false suspends the controller adapter; true leaves it as it is.
                    if (!value) {
                        controllerAdapter.suspend()
                    }
                }
            }
            3 -> {
                with(target as GyaoPlayerZubatokuLoader) {
                    value as Throwable
                    Timber.e(value)
                    // postValue can be called off the main thread, and observers receive the Error
                    // on the main thread.
                    playerZubatoku.postValue(Status.Error(value))
                }
            }
            4 -> {
                with(target as RentalPlayerViewModel) {
                    value as RepresentedTrailerPackAll
                    with(value) {
                        // ftid is read from the page's ULT map before the impression is sent.
                        ftid = pageUlt.map["ftid"]
                    }
                    // Sends the trailer and single pack lists with the title's link ULT. The first
                    // and last arguments are passed as null.
                    sendPackImpression(
                        null,
                        value.titleRelatedPacks.trailerPacks.packList,
                        value.titleRelatedPacks.singlePacks.packList,
                        value.titleInfo.linkUlt,
                        null
                    )
                }
            }
            5 -> {
                with(target as RentalPlayerDataLoader) {
                    // The Disposable is not used. Receiving it is the cue to emit a Loading status
                    // for additional related packs.
                    value as Disposable
                    statusSubject.onNext(
                        jp.co.weltalin.gyao.android.app.ui.player.rental.model.Status.Loading(
                            LoadDataType.ADDITIONAL_RELATED_PACKS
                        )
                    )
                }
            }
            6 -> {
                with(target as CastMainPlayerView) {
                    value as Media
                    val imageList = value.imageList
                    // The image is chosen against the thumbnail view's measured size, which stays
                    // zero until the view has been measured.
                    val image = Image.suitableImage(
                        context,
                        imageList,
                        binding.thumbnailView.measuredWidth,
                        binding.thumbnailView.measuredHeight
                    )
                    // The same placeholder is shown while loading and on error, and it is wide or
                    // not depending on the chosen image.
                    val placeholder = if (Image.isWide(image)) {
                        R.drawable.thumbnail_bg_wide
                    } else {
                        R.drawable.thumbnail_bg
                    }
                    Glide.with(context).load(image.url).placeholder(placeholder).error(placeholder)
                        .into(binding.thumbnailView)
                    // Media that allows external playback shows the device name and enables
                    // play/pause and seeking. Otherwise the controls are hidden and disabled, and
                    // an unavailable-media event is logged with the media id.
                    if (value.externalPlaybackPermission) {
                        val castManager = GyaoApplication.appComponent(context).castManager()
                        binding.castMessageView.text =
                            context.getString(R.string.ccl_casting_to_device, castManager.getDeviceName())
                        binding.playPauseWrapper.visibility = View.VISIBLE
                        binding.controlBar.seekBar.isEnabled = true
                    } else {
                        binding.castMessageView.text = context.getString(
                            R.string.cast_player_overlay_disabled_content
                        )
                        binding.playPauseWrapper.visibility = View.GONE
                        binding.controlBar.seekBar.isEnabled = false
                        CastLogger(context).sendUnavailableMediaCastedEvent(value.id)
                    }
                }
            }
            7 -> {
                // The cast only checks that the value is Unit. The target must be a one-argument
                // function, and it is then called with that value.
                value as Unit
                (target as (Unit) -> Unit).invoke(value)
            }
            // The ranking page reloads with its own lambda.
            else -> throw IllegalArgumentException("caseId $caseId")
        }
    }
}
