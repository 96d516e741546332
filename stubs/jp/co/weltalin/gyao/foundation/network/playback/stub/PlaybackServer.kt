/*
 * Stand-in for the playback-info API and the Brightcove playback API (neither available): a small
 * local HTTP server that answers, from the episodes of the content catalogue (catalogue.json of the
 * content stand-in), the playback client's Content query (POST, GraphQL over JSON: the content's
 * video, its Brightcove delivery, its in-stream ads (pre-, mid- and postroll, one ad unit each) and its stream-log parameters) and the Brightcove
 * catalogue's video look-up (GET /accounts/<account>/videos/<delivery id>: the video's HLS source, served by MediaServer),
 * and the store's Playback / PlaybackFree queries (POST /store/...: a play token issued for the
 * requested story, the user of the request's access token, and the story's stream-log parameters).
 * PlaybackServer.start() returns its base URL and sets the gyao.playback.url, gyao.store.playback.url
 * and brightcove.catalog.url properties that point the app at it.
 */
package jp.co.weltalin.gyao.foundation.network.playback.stub

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object PlaybackServer {
    const val PLAYBACK_URL = "gyao.playback.url"
    const val BRIGHTCOVE_URL = "brightcove.catalog.url"
    const val STORE_PLAYBACK_URL = "gyao.store.playback.url"

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var baseUrl: String? = null

    /** Starts the server once and returns its base URL; each call points both properties at it. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val url = baseUrl ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).let { http ->
            val url = "http://127.0.0.1:${http.address.port}/"
            val episodes = episodes()
            val media = MediaServer.start { videoId ->
                episodes.values.firstOrNull { it["videoId"] == videoId }?.let { seconds(it["duration"] as String) }
            }
            http.createContext("/") { exchange -> handle(exchange, episodes, media) }
            http.executor = Executors.newCachedThreadPool { Thread(it, "playback-server").apply { isDaemon = true } }
            http.start()
            baseUrl = url
            url
        }
        System.setProperty(PLAYBACK_URL, url + "playback/")
        System.setProperty(BRIGHTCOVE_URL, url + "brightcove")
        System.setProperty(STORE_PLAYBACK_URL, url + "store/")
        return url
    }

    /** Every episode of the catalogue, by content id, with its programme's title. */
    @Suppress("UNCHECKED_CAST")
    private fun episodes(): Map<String, Map<String, Any?>> {
        val text = PlaybackServer::class.java.getResourceAsStream("/jp/co/weltalin/gyao/android/network/stub/catalogue.json")
            ?.use { it.readBytes().decodeToString() }
            ?: File("stubs/jp/co/weltalin/gyao/android/network/stub/catalogue.json").readText()
        val programs = (json.fromJson(text) as Map<String, Any?>)["programs"] as List<Map<String, Any?>>
        return programs.flatMap { program ->
            (program["episodes"] as List<Map<String, Any?>>).map { it + ("program" to program["title"]) }
        }.associateBy { it["id"] as String }
    }

    private fun handle(exchange: HttpExchange, episodes: Map<String, Map<String, Any?>>, media: String) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body: Any? = when {
            exchange.requestMethod == "POST" && path.first() == "playback" -> content(exchange, episodes)
            exchange.requestMethod == "POST" && path.first() == "store" -> storePlayback(exchange)
            path.size == 5 && path[0] == "brightcove" && path[1] == "accounts" && path[3] == "videos" ->
                episodes.values.firstOrNull { it["videoId"] == path[4] }?.let { video(it, media) }
            else -> null
        }
        val bytes = (if (body == null) "{\"error\":\"not found\"}" else json.toJson(body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The Content query's answer; an unknown content id gives a null content. */
    @Suppress("UNCHECKED_CAST")
    private fun content(exchange: HttpExchange, episodes: Map<String, Map<String, Any?>>): Any {
        val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as Map<String, Any?>
        val variables = request["variables"] as Map<String, Any?>
        val contentId = variables["contentId"] as String
        val episode = episodes[contentId] ?: return mapOf("data" to mapOf("content" to null))
        val streamLog = mapOf("vid" to contentId, "title" to episode["program"], "device" to variables["device"])
        return mapOf("data" to mapOf("content" to mapOf(
            "__typename" to "Content",
            "video" to mapOf(
                "__typename" to "Video",
                "id" to contentId,
                "title" to "${episode["program"]} ${episode["title"]}",
                "duration" to seconds(episode["duration"] as String),
                "images" to emptyList<Any>(),
                "delivery" to mapOf("__typename" to "Bc", "id" to episode["videoId"], "drm" to false)
            ),
            "inStreamAd" to mapOf(
                "__typename" to "InStreamAd",
                "forcePlayback" to false,
                "source" to mapOf("__typename" to "YjAds", "ads" to ads(seconds(episode["duration"] as String)))
            ),
            // The stream-log parameters travel as a JSON string, which the client parses.
            "tracking" to mapOf("__typename" to "Tracking", "streamLog" to json.toJson(streamLog))
        )))
    }

    /** A preroll, a midroll halfway through and a postroll, each asking the ad server for the unit of its place. */
    private fun ads(duration: Double): List<Any> = listOf("PREROLL" to 0.0, "MIDROLL" to duration / 2, "POSTROLL" to 0.0).map { (location, time) ->
        mapOf("__typename" to "YjAdsAd", "location" to location, "time" to time, "adRequests" to listOf(mapOf(
            "__typename" to "YjAdOnePfApp", "adUnitId" to "player-vast-" + location.lowercase(), "placementCategoryId" to "video")))
    }

    /**
     * The store's Playback (rental, with a transaction) or PlaybackFree answer: a play token issued
     * for this story and request, the user that the access token names (none without a token), and
     * the story's stream-log parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storePlayback(exchange: HttpExchange): Any {
        val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as Map<String, Any?>
        val variables = request["variables"] as Map<String, Any?>
        val storyId = variables["fullStoryId"] as String
        val rental = request["operationName"] == "Playback"
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { mapOf("__typename" to "VmUser", "userId" to "user-" + Integer.toHexString(it.hashCode())) }
        val playToken = listOf(storyId, variables["transactionId"] ?: "free", System.nanoTime()).joinToString("-")
        val streamLog = mapOf("fullStoryId" to storyId, "device" to variables["vmDevice"], "rental" to rental)
        return mapOf("data" to mapOf((if (rental) "vmPlayback" else "vmPlaybackFree") to mapOf(
            "__typename" to "VmPlayback",
            "license" to mapOf("__typename" to "VmLicense", "playToken" to playToken),
            "user" to user,
            "content" to mapOf("__typename" to "VmContent", "fullPackId" to null, "encodeVersion" to 1, "maxQualityConsent" to "Q_HD"),
            "tracking" to mapOf("__typename" to "VmTracking", "streamLog" to json.toJson(streamLog))
        )))
    }

    /** The Brightcove playback API's answer: the video with one HLS source, on the media stand-in (https, as the player takes). */
    private fun video(episode: Map<String, Any?>, media: String): Any {
        val id = episode["videoId"] as String
        return mapOf(
            "id" to id,
            "name" to episode["title"],
            "duration" to seconds(episode["duration"] as String) * 1000,
            "sources" to listOf(mapOf("src" to "${media}media/$id.m3u8", "type" to "application/x-mpegURL", "ext_x_version" to "3"))
        )
    }

    private fun seconds(duration: String): Double =
        duration.split(':').fold(0.0) { total, part -> total * 60 + part.toDouble() }
}
