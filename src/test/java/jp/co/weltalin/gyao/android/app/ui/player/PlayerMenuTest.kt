/*
 * Opens PlayerActivity on episode anime-0001-02 and waits until the view model of its
 * GyaoPlayerFragment holds both the video and the program as Success. The share and quality tests
 * call onOptionsItemSelected with a RoboMenuItem, then read the started chooser intent or the
 * latest dialog. The Cast test sets castAvailable on the menu state directly and watches the
 * visibility of the promotion card. Every wait polls for up to fifteen seconds and does not fail
 * by itself, so the asserts after it report a timeout.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import android.content.Intent
import android.os.Looper
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment
import jp.co.weltalin.gyao.android.app.ui.player.menu.isCastable
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The player's menu (sharing the video, changing its quality) and its Cast card. */
@RunWith(RobolectricTestRunner::class)
class PlayerMenuTest {

    /**
     * Advances the main looper's clock by 100 ms and sleeps 20 ms between checks, so both posted
     * work and background threads make progress; on timeout it returns without failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun openPlayer(): Pair<PlayerActivity, GyaoPlayerFragment> {
        val context = RuntimeEnvironment.getApplication()
        val intent = PlayerActivity.createIntent(context, GyaoPlayerParams.fromVideoUniId(VideoUniId.from("anime-0001-02"), 0))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // The player fragment must sit in android.R.id.content; any other fragment there makes
        // this cast throw.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as GyaoPlayerFragment
        waitUntil { fragment.viewModel.video.value is Status.Success && fragment.viewModel.program.value is Status.Success }
        return activity to fragment
    }

    @Test
    fun shareSendsTheVideoTitleAndPageThroughTheChooser() {
        val (activity, fragment) = openPlayer()

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_share)))

        // The started activity is the chooser; the send intent it wraps is in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(activity.getString(R.string.share_text_hashtag)) && text.contains("https://"))
    }

    @Test
    fun aQualityChosenInTheDialogIsSavedForTheLine() {
        val (_, fragment) = openPlayer()
        // The quality is stored per line, so the line is read before the dialog changes anything.
        val parameter = fragment.viewModel.videoPlayerParameter
        val line = parameter.videoQualityLine

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_video_quality)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // A tap on the low row must save LOW for that line, set maxBitrate to LOW's bitrate and
        // dismiss the dialog.
        dialog.findViewById<android.view.View>(R.id.lowContainer).performClick()

        assertEquals(VideoQuality.LOW, parameter.videoQuality(line))
        assertEquals(VideoQuality.LOW.bitrate, parameter.maxBitrate)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun theCastCardShowsOnceCastIsFoundAndNotAgainAfterItWasDismissed() {
        // The card waits until the favourite notice of an earlier start has been closed.
        jp.co.weltalin.gyao.android.app.GyaoApplication.appComponent(RuntimeEnvironment.getApplication()).favoriteSnackbar().favoriteSnackbarClosed()
        val (_, fragment) = openPlayer()
        val card = fragment.binding!!.castPromotionCard
        // The card follows the layout state, the video's permission and castable content (MAIN after the preroll).
        waitUntil { fragment.playerLayoutHandler.currentState != null && fragment.menuItemsStatus.contentType.isCastable }

        // Cast reports a device the way the cast framework's subscription does: through the menu state.
        fragment.menuItemsStatus.castAvailable = true
        waitUntil { card.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, card.visibility)
        fragment.binding!!.cardCastPromotion.negativeButton.performClick()
        waitUntil { card.visibility != android.view.View.VISIBLE }

        // Turning Cast off and on again reports a device found anew; the card must stay hidden
        // after its dismissal even with a second of looper time.
        fragment.menuItemsStatus.castAvailable = false
        fragment.menuItemsStatus.castAvailable = true
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(card.visibility != android.view.View.VISIBLE)
    }
}
