package jp.co.weltalin.android.voice.ui

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The voice search screen (the search top's microphone): it refuses to start without the
 * microphone permission; with it, it shows over the activity until it is ended.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceScreenTest {

    @Test
    fun startsOnlyWithTheMicrophonePermission() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = VoiceScreen(activity, "test", "1.0").setExample(listOf("アニメ"))
        assertThrows(IllegalStateException::class.java) { screen.startWithFadeTransition() }
        assertFalse(screen.isVisible)

        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.startWithFadeTransition()
        assertTrue(screen.isVisible)
        screen.endImmediately()
        assertFalse(screen.isVisible)
    }
}
