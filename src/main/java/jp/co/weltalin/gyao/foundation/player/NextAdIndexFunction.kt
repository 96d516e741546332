/*
 * Picks the index of the midroll ad that should play after a position change, or -1 when none
 * should.
 */
package jp.co.weltalin.gyao.foundation.player

import io.reactivex.rxjava3.functions.Function

internal class NextAdIndexFunction(private val controller: AdInsertionPlayerController.AdIndexTransformer) : Function<List<Int>, Int> {
    override fun apply(t: List<Int>): Int {
        // 新しい再生位置に 500 ミリ秒足した位置を基準にする
        val (_, newVideoRunningTime) = t
        // The first entry of the list is ignored; with a new position of 10000 the reference is
        // 10500.
        val expectedRunningTime = newVideoRunningTime + 500
        return controller.adSet.ads
                .asSequence()
                .mapIndexed(IndexedAdPairFunction)
                .filter(MidrollPredicate)
                .takeWhile(byAdPosition(expectedRunningTime))
                .map(PairFirstFunction)
                .lastOrNull()
                // 未再生で、強制再生か基準から 500 ミリ秒以内の広告のみ対象にする
                ?.takeIf {
                    // A non-forced ad must lie in (new, new+500]: with new 10000, an ad at 10300
                    // passes and one at 10000 does not; a forced unplayed ad passes at any time.
                    it != -1 && !controller.doneList[it] && controller.adSet.ads[it].let { ad ->
                        ad.isForcePlayback || ad.time > expectedRunningTime - 500L && ad.time <= expectedRunningTime
                    }
                } ?: -1
    }
}
