/*
 * A Robolectric test of PlayerProvider against a PlaybackServer. A controller is first created for
 * a known video, and the test checks the object handed back, its view, its single task and the
 * status and click callbacks that reach the listeners. The Brightcove URL property is then pointed
 * at a throwaway HttpServer whose only source is an unreachable address, and a PlayerException is
 * expected on the error listener. Finally an unknown video id must arrive through the failure
 * callback. The listeners all write into shared lists, so each step waits for a list to grow and
 * later assertions count across all three requests.
 */
package jp.co.weltalin.gyao.foundation.provider

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import com.sun.net.httpserver.HttpServer
import jp.co.weltalin.gyao.foundation.network.playback.stub.PlaybackServer
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.MainPlayerView
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a MainPlayerView wired to fresh child views; the ViewStub gets a parent so it can
     * inflate.
     */
    private fun mainPlayerView(): MainPlayerView {
        val view = MainPlayerView(context, null)
        val shutter = ViewStub(context, android.R.layout.simple_list_item_1)
        FrameLayout(context).addView(shutter)
        view.init(FrameLayout(context), FrameLayout(context), ToggleButton(context), ToggleButton(context), shutter,
            TextView(context), TextView(context), SeekBar(context))
        return view
    }

    /**
     * Polls for up to ten seconds, each round idling 100 ms of main-looper time and sleeping 20
     * ms. Results arrive through both background threads and the looper. A timeout returns
     * silently, so the caller's next assertion reports the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun providerCreatesAPlayerForAVideoAndReportsStateErrorsAndClicks() {
        val server = PlaybackServer.start()
        val provider = PlayerProvider(context, "key", "project", "app-id", "TestUA", "app", "1.0", false, server, false)
        val created = mutableListOf<PlayerController>()
        val failures = mutableListOf<Throwable>()
        val states = mutableListOf<Player.Status>()
        val errors = mutableListOf<Exception>()
        val scaleClicks = mutableListOf<View>()
        provider.setOnStateChangeListener { states += it }
        provider.setOnErrorListener { errors += it }
        provider.setOnClickScaleButtonListener { scaleClicks += it }
        val view = mainPlayerView()

        provider.createPlayerController("anime-0001-01", "token", "player-1", view, true, 1, 0, 2000000,
            { created += it }, { failures += it })
        // Either callback ends the wait, so a failure surfaces in the assertion below rather than
        // as a timeout.
        waitUntil { created.isNotEmpty() || failures.isNotEmpty() }

        assertEquals(listOf<Throwable>(), failures)
        val controller = created.single() as AdInsertionPlayerController
        // The provider hands the controller on, binds its view to it and logs the stream.
        assertSame(controller, provider.observePlayers().blockingFirst())
        assertSame(view, controller.playerView)
        // The controller carries exactly one task, and it is a StreamLogTask.
        assertTrue(controller.taskList.single() is StreamLogTask)
        // The video plays from its https source (the stand-in's HLS), and the listener hears its states.
        waitUntil { Player.Status.PLAYING in states }
        // The statuses seen so far serve as the failure message.
        assertTrue(states.toString(), Player.Status.PLAYING in states)
        assertEquals(listOf<Exception>(), errors)
        view.scaleButton.performClick()
        assertEquals(listOf<View>(view.scaleButton), scaleClicks)

        // A video whose source can't be reached: the main video's error reaches the listener.
        val catalog = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val video = """{"id":"bc0001","sources":[{"src":"https://127.0.0.1:1/bc0001.m3u8","type":"application/x-mpegURL"}]}""".toByteArray()
                exchange.sendResponseHeaders(200, video.size.toLong())
                exchange.responseBody.use { it.write(video) }
            }
            start()
        }
        // Redirects the Brightcove lookup used by PlaybackServer to that server through a system
        // property.
        System.setProperty(PlaybackServer.BRIGHTCOVE_URL, "http://127.0.0.1:${catalog.address.port}")
        provider.createPlayerController("anime-0001-01", "token", "player-1", mainPlayerView(), true, 1, 0, 2000000,
            { created += it }, { failures += it })
        // The second request's controller is still delivered; the problem shows up as playback
        // fails and reaches the error listener.
        waitUntil { errors.isNotEmpty() }
        PlaybackServer.start()
        catalog.stop(0)
        assertTrue(errors.first() is Player.PlayerException)

        // An unknown video fails through the failure listener.
        provider.createPlayerController("no-such-video", "", "player-1", mainPlayerView(), false, 0, 0, 0,
            { created += it }, { failures += it })
        waitUntil { failures.isNotEmpty() }
        // Two controllers in total: the known video and the unreachable one. The unknown id adds
        // none and reports only through the failure callback.
        assertEquals(2, created.size)
        provider.cancel()
    }
}
