/*
 * Passes a page name to the stream beacon task held by the player controller.
 */
package jp.co.weltalin.gyao.foundation.provider

import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTask

/**
 * ストリームビーコンを更新する
 */
class StreamBeaconUpdater(private val playerController: PlayerController) {

    /**
     * Only the first StreamBeaconTask found in the task list is updated; without one, nothing
     * happens.
     */
    fun setPageName(pageName: String) {
        (playerController.taskList.find { it is StreamBeaconTask } as? StreamBeaconTask)
            ?.setParameter(KEY_PAGE_NAME, pageName)
    }

    companion object {
        private const val KEY_PAGE_NAME = ".pg"
    }

}
