/*
 * Builds parameter maps for ad tag URLs and substitutes them into "{key}" placeholders. The narrow
 * replace helpers each fill one placeholder, such as access time, id type, opt-out flag, random
 * number or uuid, by going through the general replace. deleteReplacementStrings then strips any
 * placeholder still left.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.net.Uri
import android.os.Build
import androidx.annotation.VisibleForTesting
import jp.co.zenneno.videoplayerlib.util.Util
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.model.Device
import java.util.Random
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object AdUrlReplacer {

    @JvmStatic
    fun appendNonce(url: String, nonce: String): String {
        // appendQueryParameter encodes the nonce and adds it as "paln" after any existing query.
        return Uri.parse(url).buildUpon().appendQueryParameter("paln", nonce).build().toString()
    }

    @JvmStatic
    fun createThirdPartyReplacementParameters(videoId: String, advertisingId: String, isOptOut: Boolean, device: Device, uuid: String, siteId: String, pageUrl: String, webUrl: String?, demographic: Content.InStreamAd.CatchupVmap.Demographic?, pfId: String): Map<String, String> {
        // The ua2 code depends on the device: the two TV devices get their own codes, and every
        // other device shares one default.
        val ua2 = when (device) {
            Device.TV_ANDROID -> "0009"
            Device.TV_FIRE -> "0010"
            else -> "0003"
        }
        // An empty string is used when there is no web URL; otherwise the URL is encoded for use
        // inside a query.
        val reference2 = if (webUrl.isNullOrEmpty()) "" else Util.encodeForURL(webUrl)
        val manufacturer = Build.MANUFACTURER
        val genderCode = demographic?.genderId ?: ""
        val ageCode = demographic?.ageGroupId ?: ""
        // When opted out, both uuid fields hide the advertising ID and is_lat becomes "1". The
        // random value lies between 0 and 999,999,999 and is drawn anew on each call. Gender and
        // age are empty strings when there is no demographic.
        return mapOf(
            "random" to Random().nextInt(1_000_000_000).toString(),
            "uuid" to if (isOptOut) "optout" else advertisingId,
            "uuid2" to if (isOptOut) "00000000-0000-0000-0000-000000000000" else advertisingId,
            "siteid" to siteId,
            "pageurl" to pageUrl,
            "vid" to videoId,
            "vr_uid" to uuid,
            "ua" to "003",
            "ua2" to ua2,
            "reference" to "application",
            "reference2" to reference2,
            "device_type" to "android",
            "vrtag_type" to "appl",
            "device" to "app_android",
            "is_lat" to if (isOptOut) "1" else "0",
            "idtype" to "adid",
            "idtype2" to idtype2(manufacturer),
            "gender_code" to genderCode,
            "age_code" to ageCode,
            "gyao_pfid" to pfId
        )
    }

    @JvmStatic
    fun deleteReplacementStrings(url: String): String {
        // The lazy match removes each brace pair separately, so "a={x}&b={y}" becomes "a=&b="
        // instead of losing the text between them.
        return url.replace("\\{.*?\\}".toRegex(), "")
    }

    @JvmStatic
    @VisibleForTesting
    fun idtype2(manufacturer: String): String {
        // Returns "afai" only for the exact manufacturer string "Amazon".
        return if (manufacturer == "Amazon") "afai" else "adid"
    }

    // Replaces each {key} placeholder, case-insensitively, with its value
    @JvmStatic
    fun replace(url: String, parameters: Map<String, String>): String {
        // Applies the pairs one after another in map order, each on the previous result; the key
        // goes into the pattern as it is. For example, "v={VID}&r={random}" with vid to "123"
        // becomes "v=123&r={random}".
        return parameters.toList().fold(url) { acc, (key, value) -> acc.replace(Regex("(?i)\\{" + key + "\\}"), value) }
    }

    @JvmStatic
    fun replaceAccessTime(url: String): String {
        // Local time is formatted as 14 digits, from year down to seconds.
        return replace(url, mapOf("access_time" to LocalDateTime.now().format(timestampFormatter)))
    }

    @JvmStatic
    fun replaceIdType(url: String): String {
        val manufacturer = Build.MANUFACTURER
        return replace(url, mapOf("idtype2" to idtype2(manufacturer)))
    }

    @JvmStatic
    fun replaceOptOut(url: String, isOptOut: Boolean): String {
        return replace(url, mapOf("is_lat" to if (isOptOut) "1" else "0"))
    }

    @JvmStatic
    fun replaceRandomNumber(url: String): String {
        return replace(url, mapOf("random" to Random().nextInt(1_000_000_000).toString()))
    }

    @JvmStatic
    fun replaceUuid(url: String, advertisingId: String, isOptOut: Boolean): String {
        return replace(url, mapOf("uuid" to (if (isOptOut) "optout" else advertisingId)))
    }

    /**
     * Applies the same parameters to each URL and keeps the list order.
     */
    @JvmStatic
    fun replace(urlList: List<String>, parameters: Map<String, String>): List<String> = urlList.map { replace(it, parameters) }

    /**
     * A single shared formatter is used by replaceAccessTime.
     */
    private val timestampFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
}
