/*
 * Holds a set of video ads, each with an insertion location, sources, duration and force-playback
 * flag. Sources form a sealed tree: MultiSource emits its list of single sources, while each
 * SingleSource emits only itself. Any Source can therefore be flattened through source() into an
 * Observable of SingleSource values. A single source is either a position with IDs or one of three
 * VAST URL kinds.
 */
package jp.co.weltalin.gyao.foundation.value

import io.reactivex.rxjava3.core.Observable

/**
 * フリーディスパッチング動画広告セット。
 */
data class AdSet(
    /**
     * 広告リスト。
     */
    val ads: List<Ad>
) {
    /**
     * Returns the index of the first ad whose location matches exactly, or -1 when none does,
     * including for an empty list.
     */
    fun indexOf(location: String): Int {
        return ads.indexOfFirst { it.location == location }
    }

    data class Ad(
        /**
         * 広告挿入位置。
         */
        val location: String,

        /**
         * ソースリスト。
         */
        val sourceList: List<Source>,

        /**
         * 広告時間
         */
        val time: Int,

        /**
         * 強制再生フラグ
         */
        val isForcePlayback: Boolean
    ) {
        sealed class Source {
            abstract fun source(): Observable<SingleSource>

            data class MultiSource(private val sourceList: List<SingleSource>) : Source() {
                override fun source(): Observable<SingleSource> {
                    // Emits the sources in list order and completes; an empty list completes with
                    // no items.
                    return Observable.fromIterable(sourceList)
                }
            }

            sealed class SingleSource : Source() {
                override fun source(): Observable<SingleSource> {
                    // A lone source becomes a one-item stream, so callers handle both kinds the
                    // same way.
                    return Observable.just(this)
                }

                data class PositionSource(
                    /**
                     * 広告のID。
                     */
                    val adUnitId: String,

                    /**
                     * 広告位置カテゴリのID。
                     */
                    val placementCategoryId: String?
                ) : SingleSource()

                sealed class VastSource : SingleSource() {
                    abstract val vastUrl: String

                    data class YJVastSource(override val vastUrl: String) : VastSource()
                    data class ThirdPartyVastSource(override val vastUrl: String) : VastSource()
                    data class GamVastSource(override val vastUrl: String) : VastSource()
                }
            }
        }
    }
}
