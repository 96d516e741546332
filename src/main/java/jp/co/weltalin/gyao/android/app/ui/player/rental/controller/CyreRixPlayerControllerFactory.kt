/*
 * Builds a CyreRixPlayerController for one rental story. The client and secret ids and the
 * application id come from string resources, and the device type comes from whether the
 * application reports a tablet. The resume position and playback speed are packed into a
 * Player.Info. Before building, the common API base URLs may be redirected. That change is made on
 * CommonApiClient itself, not on the builder.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.controller

import android.app.Application
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.network.cyrerix.CommonApiClient
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController

object CyreRixPlayerControllerFactory {

    /**
     * Created once with the object and passed unchanged to every builder this factory creates.
     */
    private val applicationInfo = CyreRixPlayerController.ApplicationInfo(
        512,
        "2.169.0"
    )

    /**
     * With only the required arguments, the controller has an empty transaction id and access
     * token. Playback starts at 0 ms at normal speed, with no bitrate cap (Int.MAX_VALUE) and no
     * tasks.
     */
    fun create(
        app: Application,
        fullStoryId: String,
        transactionId: String = "",
        accessToken: String = "",
        isPreview: Boolean = false,
        resumeTimeMillis: Int = 0,
        playbackSpeed: PlaybackSpeed = PlaybackSpeed.NORMAL,
        maxBitrate: Int = Int.MAX_VALUE,
        taskList: List<PlayerTask> = emptyList()
    ): CyreRixPlayerController {
        val clientId = app.getString(R.string.video_market_client_id)
        val secretId = app.getString(R.string.video_market_secret_id)
        val isTablet = GyaoApplication.get(app).isTablet
        // A tablet gets DeviceType.TABLET; any other device falls back to PHONE.
        val deviceType = if (isTablet) CyreRixPlayerController.DeviceType.TABLET else CyreRixPlayerController.DeviceType.PHONE
        // The domain PlaybackSpeed is carried over only through its numeric speed value.
        val info = Player.Info()
            .currentTimeMillis(resumeTimeMillis)
            .playbackSpeed(Player.PlaybackSpeed(playbackSpeed.speed))

        // The DRM hosts' setting, where given, points the common API (rental and free) at them.
        System.getProperty("jp.cyrerix.android.alphalibrary.api.url")?.let {
            // Both the rental and free base URLs get the same value; when the property is unset,
            // neither is touched.
            CommonApiClient.setApiBaseUrl(it)
            CommonApiClient.setApiFreeBaseUrl(it)
        }
        return CyreRixPlayerController
            .Builder(app, clientId, secretId, applicationInfo, fullStoryId)
            .applicationId(app.getString(R.string.yjdn_app_id))
            .transactionId(transactionId)
            .accessToken(accessToken)
            .isPreview(isPreview)
            .deviceType(deviceType)
            .info(info)
            .maxBitrate(maxBitrate)
            .taskList(taskList)
            .build()
    }
}
