/*
 * Resets forced midroll ads to unplayed in the shared doneList when playback moves backward, so
 * they can play again.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Consumer

/**
 * seekTo で戻った時に再生済みミッドロールのフラグをリセットする
 */
internal class MidrollResetConsumer(private val controller: AdInsertionPlayerController.AdIndexTransformer) : Consumer<List<Int>> {

    override fun accept(t: List<Int>) {
        val (prevPlayPosition, newPlayPosition) = t

        // Only backward moves reset, and the range is inclusive at both ends: previous 60000 and
        // new 10000 resets forced midrolls at 10000, 30000 and 60000.
        if (prevPlayPosition > newPlayPosition) {
            // 戻した範囲にある強制再生のミッドロール広告を未再生に戻す
            controller.adSet.ads
                    .mapIndexed { index, ad -> Pair(index, ad) }
                    .filter { it.second.isForcePlayback && it.second.location == "midroll" }
                    .filter { !(newPlayPosition > it.second.time || prevPlayPosition < it.second.time) }
                    .forEach { controller.doneList[it.first] = false }
        }
    }
}
