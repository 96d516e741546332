/*
 * Builds third-party ad beacon URLs by filling {key} placeholders. createParameters makes the
 * standard key/value map and replaceUrlParameters substitutes it. addRandomParameter and
 * addAccessTimeParameter fill two per-request keys. deleteReplacementStrings blanks any
 * placeholders still left, so it has to run after the others. The object holds no mutable state.
 */
package jp.co.weltalin.gyao.foundation.ad

import java.util.Random
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlin.text.Regex

/**
 * 第三者広告のトラッキングビーコンのURLに関するユーティリティ
 */
object ThirdPartyAdUrlUtil {
    /**
     * Non-greedy, so "{a}x{b}" loses each brace group separately and leaves "x"; a greedy match
     * would run from the first brace to the last and leave nothing.
     */
    private const val DELETE_REGULAR_EXPRESSION = "\\{.*?\\}"
    private const val OPTOUT_ADVERTISING_ID = "optout"
    private const val USER_AGENT = "003"
    private const val USER_AGENT2 = "0003"
    private const val REFERENCE = "application"
    private const val DEVICE_TYPE = "android"
    private const val DEVICE = "app_android"
    private const val ID_TYPE = "adid"
    private const val VRTAG_TYPE = "appl"

    // yyyyMMddHHmmss形式
    // formatterはスレッドセーフ
    private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

    /**
     * URLとパラメータを引数にしてURL内の置換パラメータ箇所を置換
     * 例：.../json/?uuid={UUID}
     *     を、mapOf("uuid" to "value")で置換
     *
     * @param url URLの文字列、置換パラメータを含む
     * @param parameters 置換キーと置換する文字列のマップ
     * @return 置換したURL
     */
    @JvmStatic
    fun replaceUrlParameters(url: String, parameters: Map<String, String>): String {
        var result = url
        for (queryParam in parameters.toList()) {
            // Keys match case-insensitively inside braces, e.g. key "uuid" with value "abc" turns
            // "?uuid={UUID}" into "?uuid=abc". Each entry rewrites the result of the previous one,
            // and placeholders with no matching key stay as they are.
            result = Regex("(?i)\\{${queryParam.first}\\}").replace(result, queryParam.second)
        }
        return result
    }

    /**
     * URLのリストとパラメータを引数にして各URL内の置換パラメータ箇所を置換
     * 例：.../json/?uuid={UUID}
     *     を、mapOf("uuid" to "value")で置換
     *
     * @param urlList URLの文字列のリスト、置換パラメータを含む
     * @param parameters 置換キーと置換する文字列のマップ
     * @return 置換したURLのリスト
     */
    @JvmStatic
    fun replaceUrlParameters(urlList: List<String>, parameters: Map<String, String>): List<String> {
        return urlList.map { replaceUrlParameters(it, parameters) }
    }

    /**
     * URL内に残った置換パラメータ箇所を空文字に置換
     *
     * @param url URLの文字列、置換パラメータを含む
     * @return 置換したURL
     */
    @JvmStatic
    fun deleteReplacementStrings(url: String): String {
        return url.replace(Regex(DELETE_REGULAR_EXPRESSION), "")
    }

    /**
     * URLに含まれるrandomパラメータを置換
     *
     * @param url
     * @return 置換したURL
     */
    @JvmStatic
    fun addRandomParameter(url: String): String {
        // A new Random gives a value from 0 to 999999999 on each call, so repeated beacon URLs
        // differ.
        return replaceUrlParameters(url, mapOf("random" to Random().nextInt(1000000000).toString()))
    }

    /**
     * URLに含まれるaccess_timeパラメータを置換
     *
     * @param url
     * @return 置換したURL
     */
    @JvmStatic
    fun addAccessTimeParameter(url: String): String {
        return replaceUrlParameters(
                url,
                mapOf("access_time" to LocalDateTime.now().format(DATE_FORMAT))
        )
    }

    /**
     * 第三者広告のビーコン用のURLの置換に必要なパラメータを生成
     *
     * @param videoId 動画ID
     * @param advertisingId 広告ID
     * @param isOptOut オプトアウト
     * @param uuid UUID
     * @param siteId URLに含まれるリストラID
     * @param pageUrl app-bundleID など
     */
    @JvmStatic
    fun createParameters(
        videoId: String,
        advertisingId: String,
        isOptOut: Boolean,
        uuid: String,
        siteId: String,
        pageUrl: String
    ): Map<String, String> {
        return mapOf(
            "uuid" to (if (isOptOut) OPTOUT_ADVERTISING_ID else advertisingId),
            "siteid" to siteId,
            "pageurl" to pageUrl,
            "vid" to videoId,
            "vr_uid" to uuid,
            "ua" to USER_AGENT,
            "ua2" to USER_AGENT2,
            "reference" to REFERENCE,
            "device_type" to DEVICE_TYPE,
            "device" to DEVICE,
            "is_lat" to if (isOptOut) "1" else "0",
            "idtype" to ID_TYPE,
            "vrtag_type" to VRTAG_TYPE
        )
    }
}
