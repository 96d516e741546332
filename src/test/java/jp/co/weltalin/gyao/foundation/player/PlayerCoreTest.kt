/*
 * Robolectric tests of three player pieces: the Brightcove video loader, SimplePlayerController
 * and MainPlayerView. The loader test serves catalog JSON from a LocalServer and checks which
 * source and licence URL are chosen. ScriptedPlayer is a Player whose status the test pushes
 * through a BehaviorSubject and whose start, pause and seek calls it counts. RecordingTask logs
 * each PlayerTask callback as a string. Those two drive the controller, whose task lifecycle and
 * error forwarding are checked, and the view, whose play button and control visibility must follow
 * status changes. Posted work only runs when a test idles the main looper, which every test does
 * before asserting.
 */
package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import org.robolectric.RuntimeEnvironment
import com.brightcove.player.edge.Catalog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.LocalServer
import jp.co.weltalin.gyao.foundation.value.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerCoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun brightcoveVideoLoaderFindsPlayableSourceAndLicence() {
        // Four sources are offered: a plain http HLS, HLS with ext_x_version 4, HLS with
        // ext_x_version 3, and a DASH source carrying a Widevine licence URL. The assertions
        // expect the v3 HLS as the playable URL and the licence taken from the DASH entry.
        val json = """{"id":"v1","name":"Title","sources":[
            {"src":"http://insecure.example/a.m3u8","type":"application/x-mpegURL"},
            {"src":"https://cdn.example/v4.m3u8","type":"application/x-mpegURL","ext_x_version":"4"},
            {"src":"https://cdn.example/v3.m3u8","type":"application/x-mpegURL","ext_x_version":"3"},
            {"src":"https://cdn.example/w.mpd","type":"application/dash+xml",
             "key_systems":{"com.widevine.alpha":{"license_url":"https://licence.example/wv"}}}]}"""
        LocalServer(mapOf("/accounts/acc/videos/v1" to json)).use { server ->
            System.setProperty(Catalog.BASE_URL_PROPERTY, server.url)
            val observer = BrightcoveVideoLoader("acc", "pk").getVideo("v1").test()
            val deadline = System.currentTimeMillis() + 5000
            // The loader's result can be delivered through the main looper, so each round idles 50
            // ms of looper time and also sleeps, for up to five seconds.
            while (observer.values().isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            val video = observer.values().single()
            // HLS v3 wins over the other HLS sources; the Widevine source gives the licence URL.
            assertEquals("https://cdn.example/v3.m3u8", video.url)
            assertEquals("https://licence.example/wv", video.licenseUrl)
            // The Widevine finder, applied to the same video, selects the DASH source.
            assertEquals("https://cdn.example/w.mpd", BrightcoveVideo.WidevineSourceFinder().findPlayableSource(video.video)!!.url)
            // Exactly one request was made, and the policy key "pk" given to the loader appears in
            // its Accept header.
            assertEquals("application/json;pk=pk", server.hits.single().headers["Accept"]!!.single())
        }
    }

    /** A player whose state the test drives. */
    internal class ScriptedPlayer(override val media: Media) : Player {
        /**
         * Starts at BUFFERING and replays the latest status to each new subscriber, so observers
         * attached after a push still see the current state.
         */
        val statusSubject = BehaviorSubject.createDefault(Player.Status.BUFFERING)
        var started = 0
        var paused = 0
        /**
         * The position that info reports, in milliseconds; the test never changes it.
         */
        var time = 1000
        val seeks = mutableListOf<Int>()
        override val prepared: Observable<Boolean> = Observable.just(true)
        override val status: Observable<Player.Status> get() = statusSubject
        override fun error(): Observable<Player.PlayerException> = Observable.never()
        override val durationMillis: Observable<Int> = Observable.just(60000)
        /**
         * Reads the subject's current value on each call, so it reflects whatever status the test
         * pushed last.
         */
        override val info: Player.Info get() = Player.Info(true, statusSubject.value!!, time, 60000)
        override val videoView: View = View(RuntimeEnvironment.getApplication())
        override fun setMaxVideoBitrate(bitrate: Int) {}
        override fun setPlaybackSpeed(playbackSpeed: Player.PlaybackSpeed) {}
        override fun start() { started++ }
        override fun pause() { paused++ }
        override fun suspend() {}
        override fun seekTo(timeMillis: Int) { seeks += timeMillis }
        override fun skip(timeMillis: Int) {}
        override fun release() {}
        override fun prepare() {}
        override fun unmute() {}
        override fun mute() {}
    }

    /**
     * Appends each callback to events in call order. The error stream is a PublishSubject the test
     * can fire, and it delivers only to subscribers attached before the emission.
     */
    private class RecordingTask : PlayerTask {
        val events = mutableListOf<String>()
        val errors = PublishSubject.create<PlayerTask.PlayerTaskException>()
        override fun onTime(playerInfo: Player.Info, time: Int) { events += "time:${playerInfo.status}:$time" }
        override fun error(): Observable<PlayerTask.PlayerTaskException> = errors
        override fun onCompleted() { events += "completed" }
        override fun start() { events += "start" }
        override fun stop() { events += "stop" }
    }

    @Test
    fun simplePlayerControllerRunsTasksWhilePlayingAndReportsTheirErrors() {
        val task = RecordingTask()
        // The controller builds its player through the PlayerCreator below, so the creator stores
        // that instance here for the test to drive.
        lateinit var player: ScriptedPlayer
        val controller = SimplePlayerController(context, Media("m1", "https://cdn.example/a.m3u8", "t", listOf(), true),
            listOf(task), Player.Info(), false, object : SimplePlayerController.PlayerCreator {
                override fun create(context: Context, media: Media, info: Player.Info, prepare: Boolean): Player =
                    ScriptedPlayer(media).also { player = it }
            })
        val errors = controller.error().test()

        controller.start()
        // Starting the controller starts its player exactly once.
        assertEquals(1, player.started)
        player.statusSubject.onNext(Player.Status.PLAYING)
        // Two seconds of looper time let the controller's periodic task ticks run while the status
        // is PLAYING.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        player.statusSubject.onNext(Player.Status.COMPLETED)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // Started once, ticked while running, told of completion, then stopped; no tick after.
        assertEquals(listOf("start", "time:PLAYING:1", "completed", "stop"), task.events.distinct())
        // The distinct list in the previous assertion hides repeated ticks, so this check confirms
        // that the last event recorded is stop and no tick followed it.
        assertEquals("stop", task.events.last())

        task.errors.onNext(PlayerTask.PlayerTaskException("task failed"))
        // The error stream was subscribed before the emission, so the task's exception reaches it
        // with its message intact.
        assertEquals("task failed", errors.values().single().message)
        controller.release()
    }

    @Test
    fun playbackControlsFollowThePlayerAndHideWhilePlaying() {
        val view = MainPlayerView(context, null)
        val play = ToggleButton(context)
        // A ViewStub needs a parent to inflate into, hence the otherwise unused FrameLayout that
        // adopts it.
        val shutter = ViewStub(context, android.R.layout.simple_list_item_1)
        FrameLayout(context).addView(shutter)
        val control = FrameLayout(context)
        view.init(FrameLayout(context), control, play, ToggleButton(context), shutter, TextView(context), TextView(context), SeekBar(context))
        // Subscribing before the player is attached captures every visibility change from the
        // start.
        val visibility = view.playbackControl.controlVisibility().test()
        val player = ScriptedPlayer(Media("m1", "https://cdn.example/a.m3u8", "t", listOf(), true))
        view.setPlayer(player)

        player.statusSubject.onNext(Player.Status.PLAYING)
        shadowOf(Looper.getMainLooper()).idle()
        // The play button shows the playing state, and a tap pauses.
        assertTrue(play.isChecked)
        // Tapping the checked toggle while the player is PLAYING calls pause on the player.
        play.performClick()
        assertEquals(1, player.paused)
        // Left untouched for 3 s while playing, the controls hide; a pause shows them again.
        val deadline = System.currentTimeMillis() + 6000
        // The hide delay advances with real time, so each round sleeps 100 ms and then idles the
        // looper, allowing up to six seconds.
        while (visibility.values().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(false), visibility.values())
        // The control is hidden by hand so that the next assertions show the pause itself makes it
        // VISIBLE again.
        control.visibility = View.GONE
        player.statusSubject.onNext(Player.Status.PAUSED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), visibility.values())
        assertEquals(View.VISIBLE, control.visibility)
        assertFalse(play.isChecked)
    }
}
