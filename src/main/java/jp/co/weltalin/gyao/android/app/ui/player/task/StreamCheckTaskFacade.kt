/*
 * Builds a StreamCheckTask for one video from the app ID string resource, the given guid and
 * bCookie, a service code chosen by video type and a device label.
 */
package jp.co.weltalin.gyao.android.app.ui.player.task

import android.content.Context
import android.os.Build

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask

/**
 * [StreamCheckTask] のファクトリ
 */
object StreamCheckTaskFacade {

    fun create(
        context: Context,
        videoUniId: VideoUniId,
        videoType: VideoType,
        guid: String,
        bCookie: String
    ): StreamCheckTask {
        val appId = context.getString(R.string.yjdn_app_id)
        // The final argument labels the device as Android followed by Build.MODEL.
        return StreamCheckTask(
            context,
            appId,
            guid,
            serviceId(videoType),
            videoUniId.value(),
            bCookie,
            "Android ${Build.MODEL}"
        )
    }

    /**
     * Gyao maps to gy, while Store and StoreFree share the code st.
     */
    private fun serviceId(videoType: VideoType): String = when (videoType) {
        is VideoType.Gyao -> "gy"
        is VideoType.Store -> "st"
        is VideoType.StoreFree -> "st"
    }
}
