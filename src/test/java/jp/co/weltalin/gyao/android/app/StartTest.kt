package jp.co.weltalin.gyao.android.app

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.other.OtherFragment
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.app.ui.player.PlayerParams
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The start command as a user runs it: the whole app with every stand-in serving, a link followed to what it opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theOtherLinkShowsTheOtherMenuWithNoPlayServicesDialog() {
        val main = StartApp.open(app, "yjgyao://other") as MainActivity
        assertTrue(main.activeFragment is OtherFragment)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anEpisodeLinkOfTheSiteShowsThePlayer() {
        val shown = StartApp.open(app, "https://gyao.weltalin.co.jp/episode/anime-0001-01?source=x")
        assertTrue(shown.javaClass.name, shown is PlayerActivity)
        assertEquals(UniId.ByVideo(VideoUniId.from("anime-0001-01")),
            (PlayerParams.fromBundle(shown.intent.extras!!) as GyaoPlayerParams).uniId)
    }

    @Test
    fun theCastNotificationOpensThePlayerForTheSessionsMedia() {
        // a Cast device plays an episode: the notification that Cast shows for it taps through to the options' target
        CastModule.playing = MediaInfo.Builder("https://cdn.example/anime-0001-02.m3u8")
            .setCustomData(JSONObject().put("mediaId", "anime-0001-02").put("castDisabled", false)).build()
        try {
            val target = CastContext.getSharedInstance(app).castOptions.castMediaOptions!!.notificationOptions!!
                .targetActivityClassName
            val shown = StartApp.open(app, target)
            assertEquals(UniId.ByVideo(VideoUniId.from("anime-0001-02")),
                (PlayerParams.fromBundle(shown.intent.extras!!) as GyaoPlayerParams).uniId)
        } finally {
            CastModule.playing = null
        }
    }
}
