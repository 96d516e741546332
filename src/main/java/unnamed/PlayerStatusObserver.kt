/*
 * Drives the player fragment's program screen from the program's load status. Loading shows the
 * progress bar and hides the info and recommendations. Success fills the episode list,
 * recommendations and video info view from the loaded program. Error hides progress and shows the
 * info container without recommendations. Null and any other status leave the views unchanged.
 * Every branch reads binding with !!, so a status may only arrive while the fragment's binding is
 * set.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.EpisodeReviewPagerAdapter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.VideoInfoViewGyaoProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.VideoInfoViewGyaoVideo
import jp.co.weltalin.gyao.android.core.domain.model.Status

class PlayerStatusObserver(private val fragment: GyaoPlayerFragment) : Observer<Status<GyaoPlayerProgram>?>
{
    override fun onChanged(value: jp.co.weltalin.gyao.android.core.domain.model.Status<GyaoPlayerProgram>?) {
        // with(fragment) makes the unqualified members below, such as binding, viewModel and the
        // adapters, resolve on the fragment.
        with(fragment){
                when (value) {
                    Status.Loading -> {
                        binding!!.progressBar.visibility = View.VISIBLE
                        infoContainer.visibility = View.GONE
                        controllerAdapter.setRecommendationsListVisibility(false)
                    }
                    is Status.Success -> {
                        binding!!.progressBar.visibility = View.GONE
                        infoContainer.visibility = View.VISIBLE
                        val program = value.data
                        episodeListAdapter.setProgram(
                            program,
                            currentLayoutState()
                        )
                        controllerAdapter.setRecommnedList(program.recommendList)
                        controllerAdapter.setRecommendationsListVisibility(true)

                        // Video details are added only when the video status is already a Success;
                        // otherwise null is passed, and the program is bound without them.
                        val videoAndPromotion = (viewModel.video.value as? Status.Success<GyaoVideoAndPromotion>)
                            ?.let { status ->
                                VideoInfoViewGyaoVideo(
                                    status.data.video,
                                    status.data.episode
                                )
                            }
                        videoInfoView.bindProgram(
                            VideoInfoViewGyaoProgram(program),
                            videoAndPromotion
                        )

                        // The pager adapter is built only once, on the first Success; later
                        // successes just refresh episodeListAdapter, which was handed to it.
                        if (binding!!.viewPager.adapter == null) {
                            binding!!.viewPager.adapter =
                                EpisodeReviewPagerAdapter(episodeListAdapter, requireContext())
                        }
                    }
                    is Status.Error -> {
                        binding!!.progressBar.visibility = View.GONE
                        infoContainer.visibility = View.VISIBLE
                        controllerAdapter.setRecommendationsListVisibility(false)
                    }
                    else -> Unit
                }

        }
    }
}
