package jp.co.weltalin.gyao.foundation.player

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import jp.co.weltalin.gyao.foundation.value.Media

/**
 * Plays a Brightcove catalog video (media.url is its playable source) over ExoPlayer; its errors are
 * reported as BrightcovePlayer.Exception.
 */
class BrightcovePlayer private constructor(private val player: ExoPlayer) : Player by player {

    constructor(context: Context, media: Media, info: Player.Info, prepare: Boolean) :
        this(ExoPlayer(context, media, info, prepare))

    override fun error(): Observable<Player.PlayerException> = player.error().map { Exception(it.cause ?: it, it.info) }

    class Exception(throwable: Throwable, info: Player.Info?) : Player.PlayerException(throwable, info)
}
