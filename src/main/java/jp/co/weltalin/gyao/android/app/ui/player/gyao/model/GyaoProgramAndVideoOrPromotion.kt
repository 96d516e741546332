package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.Status
import retrofit2.HttpException

/**
 * Sealed, so a when over it can be exhaustive. Every case carries a program.
 */
sealed class GyaoProgramAndVideoOrPromotion {
    abstract val program: GyaoPlayerProgram

    companion object {
        /**
         * Null until the program has loaded. A loaded video pairs with it; a video the server
         * answered with an HTTP error is shown as coming soon; loading or other errors give null.
         */
        fun create(
            program: Status<GyaoPlayerProgram>?,
            video: Status<GyaoVideoAndPromotion>?
        ): GyaoProgramAndVideoOrPromotion? {
            if (program !is Status.Success) return null
            return when {
                video is Status.Success -> GyaoProgramAndVideo(program.data, video.data)
                video is Status.Error && video.throwable is HttpException ->
                    GyaoProgramAndPromotion(program.data, PlayerPromotion.COMING_SOON)
                else -> null
            }
        }
    }
}
