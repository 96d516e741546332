/*
 * Checks CastablePlayerController with no cast session connected: activation builds a local
 * SimplePlayerController, a start asked for earlier is carried out once it exists, and each
 * further activation replaces that player. The test wraps a Brightcove Video with one HLS source
 * in Media and adds a StreamLogTask whose data lake client never answers. Each activate is
 * followed by idling the main looper, since the player is only there after posted work runs.
 */
package jp.co.weltalin.gyao.foundation.cast

import android.content.Context
import android.os.Looper
import com.brightcove.player.media.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient
import jp.co.weltalin.gyao.foundation.player.BrightcoveVideo
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.value.Media
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastControllerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Single.never leaves every stream-log request pending, so no logging traffic completes during
     * the test.
     */
    private val dataLake = object : DataLakeClient {
        override val identifiers = DataLakeClient.Identifiers("p", "d", "t")
        override fun request(data: Map<String, Any?>): Single<ResponseBody> = Single.never()
    }

    @Test
    fun castableControllerPlaysLocallyWithoutADeviceAndRebuildsItsPlayerOnEachCastChange() {
        val hls = Source("https://cdn.example/v.m3u8", DeliveryType.HLS, mapOf("ext_x_version" to "3"))
        val video = Video("v1", "Title", linkedMapOf(DeliveryType.HLS to SourceCollection(DeliveryType.HLS).apply { sources.add(hls) }))
        val media = Media("m1", "Title", listOf(), null, "https://cdn.example/v.m3u8", BrightcoveVideo(video))
        val task = StreamLogTask.Builder(dataLake, AdvertisingId.Info("ad-id", false)).build()
        // GyaoCastManager is passed as the cast manager; with no session connected the controller
        // chooses local playback.
        val controller = CastablePlayerController(context, media, listOf(task), Player.Info(), GyaoCastManager)

        // A start before any player exists is kept until the player is built.
        controller.start()
        // start is recorded in pendingStart while no player exists yet.
        assertTrue(controller.pendingStart)
        controller.activate()
        // Runs the work posted by activate so the player is built before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // No cast session is connected, so the video plays on this device.
        val local = controller.controllerSubject.value!!
        assertTrue(local is SimplePlayerController)
        assertFalse(controller.pendingStart)
        // The local player's view is placed as child 0 of the controller's view.
        assertSame(local.view, controller.view.getChildAt(0))

        // Each change of the cast state rebuilds the player from where the current one stands,
        // releasing the old one; without a session the new one plays here again.
        controller.activate()
        shadowOf(Looper.getMainLooper()).idle()
        val next = controller.controllerSubject.value!!
        assertTrue(next is SimplePlayerController && next !== local)
        // A single child shows the old player's view was removed when the new one was added.
        assertEquals(1, controller.view.childCount)
        assertSame(next.view, controller.view.getChildAt(0))
        // Releases the player built last so nothing keeps running after the test.
        controller.release()
    }
}
