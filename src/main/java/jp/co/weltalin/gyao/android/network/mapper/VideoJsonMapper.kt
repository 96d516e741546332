/*
 * Converts a VideoJson response into the domain Video model. Most fields are wrapped only when
 * present, so an absent JSON field leaves that Video field null. Some fields are derived from
 * several inputs: the video type and expiration date both combine the rental flags, and the ULT
 * map is split into fixed keys and leftover parameters. The date helpers accept empty strings as
 * "no date", but a non-empty string must be valid ISO_DATE_TIME, or parsing throws. mapToVideoType
 * throws on an unknown non-null service ID, which aborts the whole mapping.
 */
package jp.co.weltalin.gyao.android.network.mapper

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.AllowPlaybackSpeedChange
import jp.co.weltalin.gyao.android.core.domain.model.video.BrightcoveSource
import jp.co.weltalin.gyao.android.core.domain.model.video.Cast
import jp.co.weltalin.gyao.android.core.domain.model.video.ConcurrencyLimitRequired
import jp.co.weltalin.gyao.android.core.domain.model.video.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.video.ShortVideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.Staff
import jp.co.weltalin.gyao.android.core.domain.model.video.StreamBeacon
import jp.co.weltalin.gyao.android.core.domain.model.video.Video
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoSource
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.json.ImagesFactory
import jp.co.weltalin.gyao.android.network.json.video.VideoJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal object VideoJsonMapper : (VideoJson) -> Video {

    /**
     * videoType and expirationDate return null if any flag they need is missing, so a missing flag
     * drops the whole value instead of guessing it.
     */
    override fun invoke(json: VideoJson) = Video(
            videoUniId = json.id?.let { VideoUniId.from(it) },
            videoType = mapToVideoType(json.serviceId, json.rentalRequired, json.renting, json.premiumMembershipRequired),
            title = json.title?.let { VideoTitle(it) },
            shortTitle = json.shortTitle?.let { ShortVideoTitle(it) },
            duration = json.duration?.let { Duration(it) },
            images = json.images?.let { ImagesFactory.from(it) },
            longDescription = json.longDescription?.let { LongDescription(it) },
            cast = json.cast?.let { Cast(it) },
            staff = json.staff?.let { Staff(it) },
            copyright = json.copyright?.let { Copyright(it) },
            startDate = json.startDate?.mapToStartDate(),
            endDate = json.endDate?.mapToEndDate(),
            expirationDate = mapToExpirationDate(json.expirationDate, json.rentalRequired, json.renting),
            videoSource = mapToVideoSource(json.videoId),
            webUrl = json.webUrl?.let { WebUrl(it) },
            externalPlaybackPermission = json.externalPlaybackPermission?.let { ExternalPlaybackPermission(it) },
            lastPlayedPosition = json.lastPlayedPosition?.toInt()?.let { LastPlayedPosition(it) },
            concurrencyLimitRequired = json.concurrencyLimitRequired?.let { ConcurrencyLimitRequired(it) },
            streamBeacon = json.streamBeacon?.let { StreamBeacon(it) },
            streamingAvailability = json.streamingAvailability?.let { StreamingAvailability.from(it) },
            ult = json.ult?.let {
                // 定義されたULTパラメータ
                val additionalParams = it.toMutableMap()
                // sec, slk and pos are removed from the copy, so customParameter holds only the
                // other keys. For example, {sec=a, pos=b, x=y} gives sec "a", slk "", pos "b" and
                // customParameter {x=y}.
                LinkUlt(
                        sec = additionalParams.remove("sec") ?: "",
                        slk = additionalParams.remove("slk") ?: "",
                        pos = additionalParams.remove("pos") ?: "",
                        customParameter = additionalParams
                )
            },
            allowPlaybackSpeedChange = json.allowPlaybackSpeedChange?.let { AllowPlaybackSpeedChange(it) }
    )

    /**
     * An empty string gives StartDate(null), so it differs from an absent field, which gives a
     * null StartDate. Any other text is parsed strictly and throws if it is malformed.
     */
    private fun String.mapToStartDate(): StartDate {
        return StartDate(if (isNotEmpty()) OffsetDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME) else null)
    }

    /**
     * This follows the same rule as mapToStartDate: empty means EndDate(null), and a malformed
     * non-empty string throws.
     */
    private fun String.mapToEndDate(): EndDate {
        return EndDate(if (isNotEmpty()) OffsetDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME) else null)
    }

    /**
     * 有効期限（動画の視聴可能期限）をJSONからドメインモデルに変換
     *
     * 返却値は、必須パラメータのバリデーションに失敗したときに null になり得る
     *
     * @param dateTimeStr 日時表す文字列(ISO_DATE_TIME 形式)
     * @param rentalRequired レンタル商品であるか否か
     * @param isRenting 動画を購入しているかどうか
     * @return 有効期限(パラメータが不足している場合、null)
     */
    @VisibleForTesting
    fun mapToExpirationDate(dateTimeStr: String?, rentalRequired: Boolean?, isRenting: Boolean?): ExpirationDate? {

        // パラメータのバリデートを行う
        if (dateTimeStr == null || rentalRequired == null || isRenting == null) return null

        // An empty string still produces an ExpirationDate with its type set, but with a null
        // date-time.
        val dateTime: OffsetDateTime? =
                if (dateTimeStr.isNotEmpty()) {
                    OffsetDateTime.parse(dateTimeStr, DateTimeFormatter.ISO_DATE_TIME)
                } else {
                    null
                }
        return ExpirationDate(
                when {
                    // Branch order matters: if the video is not a rental, it is DELIVERY whatever
                    // isRenting says. For example, rentalRequired=true with isRenting=true gives
                    // VIEW, and rentalRequired=true with isRenting=false gives SALES.
                    !rentalRequired -> ExpirationDate.Type.DELIVERY
                    isRenting -> ExpirationDate.Type.VIEW
                    else -> ExpirationDate.Type.SALES
                }
                ,
                dateTime)
    }

    /**
     * 動画のソース（クライアントライブラリへはbrightcoveの動画IDのみを設定する）をJSONからドメインモデルに変換
     */
    @VisibleForTesting
    internal fun mapToVideoSource(videoId: String?): VideoSource? {
        // Both null and "" give no source. Any other value is passed to BrightcoveSource as is.
        return if (videoId.isNullOrEmpty()) null else BrightcoveSource(videoId)
    }

    /**
     * 動画のタイプをJSONからドメインモデルに変換
     *
     * @throws IllegalArgumentException サーバーからのレスポンスが期待と異なったとき
     * @return タイプ
     */
    @VisibleForTesting
    internal fun mapToVideoType(serviceType: String?, rentalRequired: Boolean?, isRenting: Boolean?, yahooPremiumMemberPlayable: Boolean?): VideoType? {

        // パラメータのバリデートを行う
        if (serviceType == null || rentalRequired == null || isRenting == null || yahooPremiumMemberPlayable == null) return null

        // "gy" gives Gyao and ignores all flags. "st" gives StoreFree when no rental is required.
        // Otherwise it gives Store, which carries the renting and premium flags. For example, "st"
        // with rentalRequired=true, isRenting=false and premium=true gives Store(false, true).
        return when (serviceType) {
            "gy" -> VideoType.Gyao
            "st" -> if (rentalRequired) VideoType.Store(isRenting, yahooPremiumMemberPlayable) else VideoType.StoreFree
            else -> throw IllegalArgumentException("unexpected serviceType: $serviceType")
        }
    }
}
