/*
 * Builds the id, title and share URL that the player passes to sharing, along with the screen it
 * came from. The data can come from a video, a program or a rental pack. Every URL gets the same
 * source query parameter appended.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import android.net.Uri
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerProgram
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo

data class PlayerShareData(
    val id: String,
    val title: String,
    val url: String,
    val from: PlayerLogger.From
) {

    companion object {
        fun create(video: GyaoPlayerVideo?, program: GyaoPlayerProgram, from: PlayerLogger.From): PlayerShareData {
            // When a video is given, it takes priority and the program is ignored. The program's
            // id, title and URL are used only when video is null.
            return if (video != null) {
                PlayerShareData(
                    video.videoUniId.value(),
                    video.title.value,
                    appendShareSource(video.webUrl.value),
                    from
                )
            } else {
                PlayerShareData(
                    program.programUniId.value(),
                    program.title.value,
                    appendShareSource(program.webUrl.value),
                    from
                )
            }
        }

        fun create(packInfo: PackInfo, from: PlayerLogger.From): PlayerShareData {
            return PlayerShareData(
                packInfo.fullPackId.value,
                packInfo.fullName(),
                appendShareSource(packInfo.url),
                from
            )
        }

        /**
         * Adds the parameter with Uri.Builder and leaves existing parameters in place. For
         * example, "a/b?x=1" becomes "a/b?x=1&source=external.share.androidapp". An existing
         * source parameter is kept, not replaced.
         */
        @VisibleForTesting
        fun appendShareSource(url: String): String = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("source", "external.share.androidapp")
            .build()
            .toString()
    }
}
