/*
 * Builds one in-stream ad description from three sources: a JSON object, a JSON object with
 * capitalized "YVP" keys, or a Content.InStreamAd value. Each path turns ad times from seconds
 * into integer milliseconds. Missing fields become empty strings, empty lists or the NORMAL
 * provider, so parsing never fails on absent keys.
 */
package jp.co.weltalin.gyao.foundation.value

import java.text.SimpleDateFormat
import java.util.TimeZone

import jp.co.weltalin.gyao.foundation.JsonUtil
import jp.co.weltalin.gyao.foundation.value.sailer.Content

import org.json.JSONArray
import org.json.JSONObject

data class InStreamAd(
        val spaceId: String,
        val provider: Provider,
        val ads: List<VideoAd>,
        val vmap: Vmap?) {

	/**
	 * The JSON path always passes an object to Vmap.from, even an empty one, so a vmap counts only
	 * when it is present and its url is non-empty.
	 */
	fun hasVmap(): Boolean = this.vmap != null && this.vmap.url.isNotEmpty()

	companion object {
		@JvmStatic
		fun from(json: JSONObject): InStreamAd {
			val spaceId = json.optString("spaceId")
			// Any providerType other than "broadcaster", including a missing one, gives NORMAL.
			val provider = Provider.from(json.optString("providerType"))
			val ads = VideoAd.from(json.optJSONArray("ads") ?: JSONArray())
			val vmap = Vmap.from(json.optJSONObject("vmap") ?: JSONObject())
			return InStreamAd(spaceId, provider, ads, vmap)
		}

		@JvmStatic
		fun fromYvp(json: JSONObject): InStreamAd {
			val provider = Provider.NORMAL
			val ads = VideoAd.fromYvp(json.optJSONArray("Ad") ?: JSONArray())
			// YVP data carries no space id or VMAP, so these are fixed to empty and null.
			return InStreamAd("", provider, ads, null)
		}

		@JvmStatic
		fun from(inStreamAd: Content.InStreamAd): InStreamAd {
			return when (inStreamAd) {
				is Content.InStreamAd.YJInStreamAds -> {
					val spaceId = inStreamAd.spaceId
					val provider = Provider.NORMAL
					// Every ad inherits the container's forcePlayback flag.
					val ads = inStreamAd.ads.map { ad -> VideoAd.from(ad, inStreamAd.forcePlayback) }
					InStreamAd(spaceId, provider, ads, null)
				}
				is Content.InStreamAd.CatchupVmap -> {
					InStreamAd("", Provider.BROADCASTER, emptyList(), Vmap.from(inStreamAd))
				}
				else -> {
					InStreamAd.empty()
				}
			}
		}

		fun empty(): InStreamAd = InStreamAd("", Provider.NORMAL, emptyList(), null)
	}

	enum class Provider(val value: String) {
		NORMAL("normal"),
		BROADCASTER("broadcaster");

		companion object {
			fun from(value: String) = if (value == "broadcaster") BROADCASTER else NORMAL
		}
	}

	data class VideoAd(
			val location: String,
			val positionList: List<String>,
			val time: Int,
			val isForcePlayback: Boolean) {

		companion object {
			@JvmStatic
			fun from(json: JSONObject): VideoAd {
				val location = json.optString("location", "")
				val positionList = JsonUtil.getList<String>(json.optJSONArray("positions") ?: JSONArray())
				// Seconds become milliseconds, truncated toward zero: 12.345 gives 12345, and a
				// missing time gives 0.
				val time = (json.optDouble("time", 0.0) * 1000).toInt()
				val isForcePlayback = json.optBoolean("forcePlayback", false)
				return VideoAd(location, positionList, time, isForcePlayback)
			}

			@JvmStatic
			fun from(jsonArray: JSONArray): List<VideoAd> {
				// A null or non-object entry becomes an empty object, so the list keeps the
				// array's length and that entry parses as location "", no positions and time 0.
				return (0 until jsonArray.length())
						.map { jsonArray.optJSONObject(it) ?: JSONObject() }
						.map { from(it) }
			}

			@JvmStatic
			fun fromYvp(json: JSONObject): VideoAd {
				val location = convertLocation(json.optString("InsertPos", ""))
				val positionList = arrayListOf<String>().apply { add(json.optString("Position", "")) }
				val time = (json.optDouble("InsertTime", 0.0) * 1000).toInt()
				return VideoAd(location, positionList, time, false)
			}

			@JvmStatic
			fun fromYvp(jsonArray: JSONArray): List<VideoAd> {
				return (0 until jsonArray.length())
						.map { jsonArray.optJSONObject(it) ?: JSONObject() }
						.map { fromYvp(it) }
			}

			@JvmStatic
			fun from(ad: Content.InStreamAd.YJInStreamAds.Ad, isForcePlayback: Boolean): VideoAd {
				return VideoAd(ad.location, ad.positions, (ad.time * 1000).toInt(), isForcePlayback)
			}

			@JvmStatic
			fun convertLocation(location: String): String {
				// The match ignores case, so "m" gives "midroll"; any other code gives "".
				return when (location.uppercase()) {
					"F" -> "preroll"
					"M" -> "midroll"
					"B" -> "postroll"
					else -> ""
				}
			}

			// Parses a time of day as UTC on the epoch date, giving its offset in milliseconds; 0 if unparsable.
			@JvmStatic
			fun convertTimeToMilliSeconds(timeText: String): Int {
				// A fresh formatter is built on each call, so no SimpleDateFormat instance, which
				// is not thread-safe, is shared between calls.
				val SDF_TIME_TO_LONG = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
						.apply { timeZone = TimeZone.getTimeZone("UTC") }
				return try {
					// For example, "00:01:30.500" gives 90500. Text without the ".SSS" part does
					// not match the pattern, so it ends in the catch and returns 0.
					val parsedDate = SDF_TIME_TO_LONG.parse("1970-01-01 $timeText")
					parsedDate.time.toInt()
				} catch (e: Exception) {
					0
				}
			}
		}
	}
}
