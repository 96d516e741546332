/*
 * Applies LiveData emissions to different targets chosen by caseIndex. Index 0 fills the debug
 * menu's playback URL field, index 1 drives the player fragment from a video load status, index 2
 * binds the rental purchase promotion, and every other index forwards unplayed rental packs into a
 * MediatorLiveData. Target and value are cast per branch, so each index needs its matching pair.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.debugmenu.DebugMenuActivity
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.VideoInfoViewGyaoVideo
import jp.co.weltalin.gyao.android.app.ui.player.layout.State
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.rental.model.TitleAndPurchasablePack
import jp.co.weltalin.gyao.android.core.domain.model.Redirect
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.network.GyaoNetworkErrors
import retrofit2.HttpException

// One observer for several screens; caseIndex selects which handler runs on target.
class PlayerStateObserver(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        // Every index above 2 or below 0 takes the else branch.
        when (caseIndex) {
            0 -> {
                val self = target as DebugMenuActivity
                val url = value as String

                self.binding!!.playbackUrl.setText(url)
            }
            1 -> {
                val self = target as GyaoPlayerFragment
                // The generic type is erased, so this cast checks only Status; a wrong data type
                // fails later, when its fields are read.
                val videoStatus = value as Status<GyaoVideoAndPromotion>
                // The status is stored before branching, so the menu items see Loading and Error
                // states too.
                self.menuItemsStatus.videoStatus = videoStatus
                when (videoStatus) {
                    Status.Loading -> {
                        // nothing to do while loading
                    }
                    is Status.Success -> {
                        val videoAndPromotion = videoStatus.data
                        val video = videoAndPromotion.video
                        val episode = videoAndPromotion.episode
                        val isPlayable = videoAndPromotion.isPlayable

                        self.viewModel.setExternalPlaybackPermission(video.externalPlaybackPermission)
                        if (videoAndPromotion.isPlayable) {
                            self.viewModel.sendVideoQualityEventLog()
                        }
                        // binding video data
                        self.videoInfoView.bindVideo(VideoInfoViewGyaoVideo(video, episode))
                        self.episodeListAdapter.setCurrentVideoUniId(videoAndPromotion.video.videoUniId)
                        // Unplayable content keeps its metadata and episode list but hides the
                        // player container, and onNewContent below gets the same flag.
                        self.binding!!.playerContainer.visibility = if (isPlayable) View.VISIBLE else View.GONE

                        self.playerLayoutHandler.onNewContent(isPlayable)
                    }
                    is Status.Error -> {
                        val throwable = videoStatus.throwable

                        when (throwable) {
                            is Redirect -> {
                                val (callUniId, redirectUrl) = throwable
                                // Redirect is destructured into the call id and the target URL.
                                // With no listener set, the redirect is dropped and no error view
                                // is shown.
                                self.playerFragmentListener?.redirect(redirectUrl.value, callUniId.value())
                            }
                            else -> {
                                // Something went wrong for fetching video data.
                                // Show error view.
                                self.playerLayoutHandler.onNewContent(false)
                                // The error layout hides the player and the again wrapper and
                                // shows a black toolbar and the action bar.
                                self.binding!!.errorView.visibility = View.VISIBLE
                                self.binding!!.playerContainer.visibility = View.GONE
                                self.binding!!.againWrapper.visibility = View.GONE
                                self.binding!!.toolbar.visibility = View.VISIBLE
                                self.binding!!.toolbar.setBackgroundColor(Color.BLACK)
                                self.playerFragmentListener?.showActionBar()

                                // A 404 shows the expired message; any other HTTP code, such as
                                // 500, and every non-HTTP error go through GyaoNetworkErrors.from.
                                if (throwable is HttpException && throwable.code() == 404) {
                                    self.binding!!.errorView.bindMessage(R.string.player_expired_error_message)
                                } else {
                                    self.binding!!.errorView.bind(GyaoNetworkErrors.from(throwable))
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val self = target as RentalPlayerFragment
                val purchaseData = value as TitleAndPurchasablePack
                // The promotion is always bound but is hidden only in FULL state; in other states
                // its visibility is left as it was.
                self.binding!!.purchasePromotionView.bind(purchaseData)
                if (self.playerLayoutHandler.currentState == State.FULL) {
                    self.binding!!.purchasePromotionView.visibility = View.GONE
                }
            }
            else -> {
                val self = target as MediatorLiveData<PlayablePack>
                val data = value as PlayablePack

                // Only rental packs not yet played are forwarded; other pack types and played
                // packs are dropped, and the mediator keeps its previous value.
                if (data is PlayablePack.PlayableRentalPack && !data.isAlreadyPlayed()) {
                    self.value = data
                }
            }
        }
    }
}
