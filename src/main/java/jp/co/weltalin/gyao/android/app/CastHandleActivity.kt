/*
 * Forwards a cast launch to the right screen: it reads the current media from CastManager, logs
 * the launch, starts the main or player screen and then finishes itself.
 */
package jp.co.weltalin.gyao.android.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import jp.co.weltalin.gyao.android.app.cast.CastManager
import jp.co.weltalin.gyao.android.app.sd.common.Uri
import jp.co.weltalin.gyao.android.app.track.CastLogger
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams
import jp.co.weltalin.gyao.android.app.ui.player.PlayerActivity
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * Cast連携の再生アクティビティを呼び出す
 */
class CastHandleActivity : AppCompatActivity() {
    @Inject lateinit var castManager: CastManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before castManager is read, or the lateinit access throws.
        GyaoApplication.appComponent(this).inject(this)

        val mediaInfo = castManager.getMediaInfo() ?: return finish()
        val videoUniId = VideoUniId.from(mediaInfo.id)
        CastLogger(this).sendLaunchFromNotificationEvent(videoUniId.value())

        // As task root there is no app screen underneath, so MainActivity is brought up and handed
        // a deep link; otherwise the player opens on top of the existing stack.
        val intent = if (isTaskRoot) {
            MainActivity.createIntent(this).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // android.net.Uri is written out because the imported Uri is the app's own
                // link-building type.
                data = android.net.Uri.parse(Uri.AppScheme.playerWithVideoUniId(videoUniId))
            }
        } else {
            val params = GyaoPlayerParams.fromVideoUniId(videoUniId)
            PlayerActivity.createIntent(this, params)
        }
        startActivity(intent)
        finish()
    }
}
