/*
 * Starts PlayerActivity under Robolectric with rental-player params for a pack ID and pack type,
 * and takes the RentalPlayerFragment that the activity places in android.R.id.content. Each test
 * polls that fragment's view model until the load settles one way or the other, then checks which
 * outcome it reached. A FREE pack must yield a player controller on the first story of the
 * selected pack. A SINGLE pack must end in the no-playable state with no controller.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.os.Looper
import jp.co.weltalin.gyao.android.app.ui.player.rental.RentalPlayerFragment
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RentalPlayerTest {

    private fun waitUntil(condition: () -> Boolean) {
        // The deadline is wall-clock time, while idleFor moves only the looper's simulated clock.
        // Each pass therefore advances posted delays by 100 ms and gives background threads 20
        // real ms. The loop ends silently after about 15 s, so a timeout shows up as a failure in
        // the caller's assertions.
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun aFreeStorePackOpensAndItsStoryIsPlayed() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PlayerActivity.createIntent(context, RentalPlayerParams.from(FullPackId("t0001s01"), PackType.FREE))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as RentalPlayerFragment
        // A page error also ends the wait, so a failed load stops early; in that case the !! below
        // throws rather than the wait running out.
        waitUntil { fragment.viewModel.playerController.value != null || fragment.viewModel.pageError.value != null }
        val vm = fragment.viewModel
        val controller = vm.playerController.value!!
        // The free pack is the one that plays, its story from the store stand-in, through the DRM player.
        assertTrue(vm.selectedSinglePlayablePack.value is jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack.PlayableFreePack)
        // Equality with the first element ties the controller to the selected pack's first story,
        // not just to any story.
        assertEquals(controller.playableStory, vm.selectedSinglePlayablePack.value!!.playableStoryList.first())
    }

    @Test
    fun aPackThatIsNeitherRentedNorFreeDoesNotPlay() {
        val context = RuntimeEnvironment.getApplication()
        val intent = PlayerActivity.createIntent(context, RentalPlayerParams.from(FullPackId("t0002s01"), PackType.SINGLE))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as RentalPlayerFragment
        // A controller also ends the wait, so a pack that wrongly plays stops it too and the null
        // check below fails.
        waitUntil { fragment.viewModel.playerController.value != null || fragment.viewModel.noPlayablePack.value != null }

        // The store answers it unpaid and without a preview: no player, the pack's no-playable view instead.
        assertEquals(FullPackId("t0002s01"), fragment.viewModel.noPlayablePack.value!!.fullPackId)
        assertEquals(null, fragment.viewModel.playerController.value)
    }
}
