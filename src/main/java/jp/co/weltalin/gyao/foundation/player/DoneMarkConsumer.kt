/*
 * Marks each received ad index as played by setting that entry of the transformer's shared
 * doneList to true.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Consumer

/**
 * 広告再生完了したことを広告リストに刻むだけの[Consumer]
 */
internal class DoneMarkConsumer(private val controller: AdInsertionPlayerController.AdIndexTransformer) : Consumer<Int> {
    override fun accept(t: Int) {
        controller.doneList[t] = true
    }
}
