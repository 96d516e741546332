/*
 * Callbacks a player fragment uses to reach its host: action bar visibility, login, external
 * links, redirection, sharing and window insets. PlayerActivity implements them.
 */
package jp.co.weltalin.gyao.android.app.ui.player

import androidx.core.view.WindowInsetsCompat
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerShareData
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * Implemented by [PlayerActivity] for the player fragments it hosts.
 */
interface PlayerFragmentListener {
    fun hideActionBar()
    fun login(
        playedProgramUniId: ProgramUniId,
        playedVideoUniId: VideoUniId?
    )
    fun openExternal(url: String)
    /**
     * The tag names the fragment to remove before routing to url.
     */
    fun redirect(url: String, tag: String)
    fun requestShare(data: PlayerShareData)
    fun showActionBar()
    fun windowInsets(isFullscreen: Boolean): WindowInsetsCompat?
}
