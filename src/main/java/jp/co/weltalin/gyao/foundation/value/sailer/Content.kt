/*
 * Models a SAILER API response as data that Moshi can deserialize: the video with its delivery
 * details, a tracking map, and in-stream ad settings. Moshi fills the flat InStreamAdInternal from
 * the JSON key inStreamAd. The public inStreamAd property turns it into one case of the sealed
 * InStreamAd hierarchy, chosen by its type field. Code outside the class sees only that typed
 * form, since the raw field is private.
 */
package jp.co.weltalin.gyao.foundation.value.sailer

import com.squareup.moshi.Json
import jp.co.weltalin.gyao.foundation.value.Image

/**
 * SAILER APIのレスポンスデータを表すクラスです。
 *
 * @param video 動画情報
 * @param _inStreamAd 広告情報
 * @param tracking トラッキング情報
 *
 */
data class Content(
        val video: Video,
        @Json(name = "inStreamAd") private val _inStreamAd: InStreamAdInternal,
        val tracking: Map<String, String>
) {
    /**
     * This is rebuilt on every read and is not cached. Each branch needs its type's fields to be
     * non-null: for example, a YJInStreamAds type with a null spaceId throws at the !! when this
     * is read, not when the JSON is parsed.
     */
    val inStreamAd: InStreamAd
        get() =
            when (_inStreamAd.type) {
                InStreamAd.Type.YJInStreamAds -> {
                    InStreamAd.YJInStreamAds(_inStreamAd.ads!!, _inStreamAd.spaceId!!, _inStreamAd.forcePlayback!!)
                }
                // Type.NoAd falls to the else branch and gets a NoAd with its default reason.
                InStreamAd.Type.CatchUpVmap -> InStreamAd.CatchupVmap(_inStreamAd.url!!, _inStreamAd.forcePlayback!!, _inStreamAd.siteId!!)
                else -> InStreamAd.NoAd()
            }

    data class Video(
            val id: String,
            val title: String,
            val duration: Float,
            val images: List<Image>,
            val delivery: Delivery
    )

    data class Delivery(
            val id: String,
            val type: String,
            val drm: Boolean
    )

    /**
     * Every field except type is nullable because each ad type fills a different subset.
     * YJInStreamAds uses ads and spaceId, CatchUpVmap uses url and siteId, and both use
     * forcePlayback.
     */
    data class InStreamAdInternal(
            val type: InStreamAd.Type,
            val ads: List<InStreamAd.YJInStreamAds.Ad>?,
            val spaceId: String?,
            val forcePlayback: Boolean?,
            val url: String?,
            val siteId: String?
    )

    sealed class InStreamAd {
        enum class Type {
            YJInStreamAds, CatchUpVmap, NoAd
        }

        /**
         * Yahoo広告を示すクラスです。
         *
         * @param ads YahooインストリームAd
         * @param spaceId スペースID
         * @param forcePlayback 広告を強制的再生するかを示すフラグ
         *
         */
        data class YJInStreamAds(
                val ads: List<Ad>,
                val spaceId: String,
                val forcePlayback: Boolean
        ) : InStreamAd() {
            data class Ad(
                    val location: String,
                    val positions: List<String>,
                    val time: Float
            )
        }

        /**
         * VMAP広告を示すクラスです。
         *
         * @param url VMAPのURL
         * @param forcePlayback 広告を強制的再生するかを示すフラグ
         * @param siteId サイトID
         *
         */
        data class CatchupVmap(
                val url: String,
                val forcePlayback: Boolean,
                val siteId: String
        ) : InStreamAd()

        /**
         * 広告がない場合を示すクラスです。
         *
         * @param reason 広告がない場合の理由
         *
         */
        data class NoAd(private val reason: String = "") : InStreamAd()
    }
}
