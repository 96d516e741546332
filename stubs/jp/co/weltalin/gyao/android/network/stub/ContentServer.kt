/*
 * Stand-in for the app's own servers (not available): a small local HTTP server that answers the
 * content REST API (GyaoServiceApi, under /apis/dam/), the old screens' DAM host with its batch, menu,
 * feature and search calls and its old ids (under /dam/), and the GraphQL aggregator (POST /agg/) from
 * the catalogue in catalogue.json. Every answer is computed from the request (ids, keyword, paging,
 * genre, date, fields) and the server's state (favourites, history, devices, push tokens). A
 * signed-in call counts as signed in only with a Bearer access token that the login stand-in
 * (LoginServer, in this process) issued and that has not expired; else it gets 401.
 * ContentServer.start() returns its base URL and sets the gyao.content.url, gyao.dam.url and
 * gyao.aggregator.url properties that point the app at it.
 */
package jp.co.weltalin.gyao.android.network.stub

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.OffsetDateTime
import java.util.concurrent.Executors
import jp.co.weltalin.yconnect.stub.LoginServer

object ContentServer {
    const val CONTENT_URL = "gyao.content.url"
    const val AGGREGATOR_URL = "gyao.aggregator.url"
    const val DAM_URL = "gyao.dam.url"

    private var baseUrl: String? = null
    @Volatile
    private var content: Content? = null

    /**
     * Starts the server once per class loader and returns its base URL, e.g. http://127.0.0.1:41234/;
     * each call points the gyao.content.url and gyao.aggregator.url properties at it.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val url = baseUrl ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).let { http ->
            val url = "http://127.0.0.1:${http.address.port}/"
            content = Content(Json.read(catalogue()), url)
            http.createContext("/") { exchange -> content!!.handle(exchange) }
            http.executor = Executors.newCachedThreadPool { Thread(it, "content-server").apply { isDaemon = true } }
            http.start()
            baseUrl = url
            url
        }
        System.setProperty(CONTENT_URL, url + "apis/dam/")
        System.setProperty(AGGREGATOR_URL, url + "agg/")
        System.setProperty(DAM_URL, url + "dam/")
        return url
    }

    /** Forgets what the server has stored (favourites, history, devices, push registrations): it answers as when it started. */
    @JvmStatic
    @Synchronized
    fun reset() {
        baseUrl?.let { content = Content(Json.read(catalogue()), it) }
    }

    private fun catalogue(): String =
        ContentServer::class.java.getResourceAsStream("catalogue.json")?.use { it.readBytes().decodeToString() }
            ?: File("stubs/jp/co/weltalin/gyao/android/network/stub/catalogue.json").readText()
}

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses JSON into maps and lists; whole numbers become Long. */
    fun read(text: String): Any? = whole(adapter.fromJson(text))

    fun write(value: Any?): String = adapter.toJson(value)

    private fun whole(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associate { it.key as String to whole(it.value) }
        is List<*> -> value.map { whole(it) }
        is Double -> if (value == Math.floor(value)) value.toLong() else value
        else -> value
    }
}

internal class HttpError(val status: Int, message: String) : Exception(message)

internal class Request(
    val method: String,
    val path: List<String>,
    val query: Map<String, String>,
    val authorized: Boolean,
    val body: String
) {
    fun int(name: String): Int? = query[name]?.toIntOrNull()
}

internal class Answer(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

@Suppress("UNCHECKED_CAST")
internal class Content(catalogue: Any?, private val base: String) {
    private val data = catalogue as Map<String, Any?>
    private val genres = data["genres"] as List<Map<String, Any?>>
    private val programs = data["programs"] as List<Map<String, Any?>>
    private val favorites = LinkedHashMap<String, Long>()
    private val history = LinkedHashMap<String, Int>()
    private val devices = (data["devices"] as List<Map<String, Any?>>).toMutableList()
    private val store = Store(data["store"] as Map<String, Any?>, base)

    private val episodes: List<Pair<Map<String, Any?>, Map<String, Any?>>>
        get() = programs.flatMap { p -> (p["episodes"] as List<Map<String, Any?>>).map { p to it } }

    @Synchronized
    fun handle(exchange: HttpExchange) {
        val answer = try {
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            val auth = exchange.requestHeaders.getFirst("Authorization")
            val request = Request(
                exchange.requestMethod,
                uri.path.split("/").filter { it.isNotEmpty() },
                query,
                auth != null && auth.startsWith("Bearer ") && LoginServer.isValidAccessToken(auth.removePrefix("Bearer ")),
                exchange.requestBody.readBytes().decodeToString()
            )
            when {
                request.path.firstOrNull() == "agg" -> Answer(200, store.graphQl(request))
                request.path.take(2) == listOf("apis", "dam") -> rest(request, request.path.drop(2))
                request.path.firstOrNull() == "dam" -> oldDam(request)
                else -> throw HttpError(404, "not found")
            }
        } catch (e: HttpError) {
            Answer(e.status, mapOf("message" to e.message, "error" to "error", "statusCode" to e.status))
        }
        val bytes = if (answer.body == null) ByteArray(0) else Json.write(answer.body).encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun rest(r: Request, p: List<String>): Answer {
        if (p.getOrNull(1) == "user" && !r.authorized) throw HttpError(401, "ログインが必要です")
        val key = p.joinToString("/")
        return when {
            r.method == "POST" && key == "v1/batch" -> ok(batch(r))
            r.method == "GET" && key == "v1/menu" -> ok(menu(r))
            r.method == "GET" && key == "v1/top" -> ok(feature("all"))
            r.method == "GET" && key == "v1/features/ids" -> ok(listOf(mapOf("id" to "all", "title" to "トップ")) + genres.map { genre(it) })
            r.method == "GET" && p.size == 3 && p[1] == "features" -> ok(feature(p[2]))
            r.method == "GET" && key == "v1/arrivals" -> page(r, p, arrivals("all", "all").map { (pr, e) -> video(pr, e) })
            r.method == "GET" && key == "v1/ranking" -> page(r, p, ranking("all", "all", r.query["period"] ?: "for1day")
                .map { video(it, playable(r, it).first()) })
            r.method == "GET" && p.size == 5 && p[1] == "search" -> page(r, p, search(r.query["query"] ?: "", p[4]))
            r.method == "GET" && key == "v1/categories" -> ok(genres.map { genre(it) })
            r.method == "GET" && p.size == 3 && p[1] == "categories" -> ok(subGenres(p[2]).map { genre(it) })
            r.method == "GET" && p.size == 4 && p[1] == "categories" && p[3] == "programs" ->
                page(r, p, available(r, programs.filter { it["subGenre"] == p[2] }).map { program(it) })
            r.method == "GET" && (key == "v1/arrivals/ids" || key == "v1/ranking/ids" || key == "v1/schedules/ids") ->
                ok(listOf(mapOf("id" to "all", "title" to "すべて")) + genres.map { genre(it) })
            r.method == "GET" && (key == "v1/arrivals/ids/filters" || key == "v1/ranking/ids/filters") -> ok(data["filters"])
            r.method == "GET" && p.size in 4..5 && p[1] == "arrivals" -> page(r, p, arrivals(p[2], p[3]).map { (pr, e) -> video(pr, e) })
            r.method == "GET" && p.size == 5 && p[1] == "ranking" -> page(r, p, ranking(p[2], p[3], r.query["period"] ?: "for1day").map { program(it) })
            r.method == "GET" && p.size == 3 && p[1] == "schedules" -> ok(schedules(p[2], r.query["fields.items"]))
            r.method == "GET" && key == "v1/coming_soon/ids" -> ok(data["comingSoonTypes"])
            r.method == "GET" && p.size == 5 && p[1] == "coming_soon" -> page(r, p, comingSoon(p[2]))
            r.method == "GET" && key == "v1/suggest" -> ok(suggest(r.query["query"] ?: ""))
            r.method == "GET" && p.size >= 3 && p[1] == "programs" -> programs(r, p)
            r.method == "GET" && p.size >= 3 && p[1] == "videos" -> videos(r, p)
            p.size >= 2 && p[1] == "views" -> views(r, p)
            p.size >= 2 && p[1] == "user" -> user(r, p)
            else -> throw HttpError(404, "not found: $key")
        }
    }

    private fun ok(body: Any?) = Answer(200, body)

    /**
     * The old screens' DAM host, under /dam/: the same API, with the old id scheme of "gy:<program>"
     * for a program and "gy:<program>:<episode>" for a video, in the paths it is asked and the ids it answers;
     * a related item's subText is what the old player reads there, the program's view count (of the week).
     */
    private fun oldDam(r: Request): Answer {
        val p = newIds(r.path.drop(1))
        val answer = if (r.method == "POST" && p.joinToString("/") == "v1/batch") ok(batch(r, ::newIds)) else rest(Request(r.method, p, r.query, r.authorized, r.body), p)
        return Answer(answer.status, oldIds(if (r.method == "GET" && p.joinToString("/") == "v1/top") jumbotron(answer.body as List<Map<String, Any?>>) else answer.body), answer.headers)
    }

    /** The old top page opens with its jumbotron: the first program of each sub-genre section. */
    private fun jumbotron(sections: List<Map<String, Any?>>): List<Map<String, Any?>> =
        listOf(mapOf("id" to "jumbotron", "title" to "注目", "items" to sections.drop(1).mapNotNull { (it["items"] as List<*>).firstOrNull() })) + sections

    private fun newIds(path: List<String>) = path.map { seg -> seg.split(",").joinToString(",") { id -> id.split(":").let { if (it.size >= 2 && it[0] == "gy") it.last() else id } } }

    private fun oldId(id: String): String {
        if (programs.any { it["id"] == id }) return "gy:$id"
        return episodes.firstOrNull { it.second["id"] == id }?.let { "gy:${it.first["id"]}:$id" } ?: id
    }

    private fun oldIds(value: Any?, related: Boolean = false): Any? = when (value) {
        is Map<*, *> -> value.entries.associate { (k, v) -> k as String to when {
            k == "id" && v is String -> oldId(v)
            related && k == "subText" -> ((findProgram(value["id"] as String)["views"] as Map<String, Any?>)["for1week"] ?: "").toString()
            else -> oldIds(v, related || k == "relations") } }
        is List<*> -> value.map { oldIds(it, related) }
        else -> value
    }

    /** The old client's batch: each request of {"requests":[{"method","path"}]} answered in order; a failed one gives its error body. */
    private fun batch(r: Request, ids: (List<String>) -> List<String> = { it }): List<Any?> = ((Json.read(r.body) as Map<String, Any?>)["requests"] as List<Map<String, Any?>>).map {
        val (path, rawQuery) = (it["path"] as String).split("?", limit = 2).let { s -> s[0] to s.getOrElse(1) { "" } }
        val query = rawQuery.split("&").filter { q -> q.isNotEmpty() }.associate { q ->
            q.split("=", limit = 2).let { kv -> URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8") }
        }
        val segments = ids(path.split("/").filter { s -> s.isNotEmpty() }.map { s -> URLDecoder.decode(s, "UTF-8") })
        val sub = Request((it["method"] as String).uppercase(), segments, query, r.authorized, "")
        try {
            rest(sub, sub.path).body
        } catch (e: HttpError) {
            mapOf("message" to e.message, "error" to "error", "statusCode" to e.status)
        }
    }

    /** The old apps' side menu: the lists, one entry a genre, history and notices, then login or the user and logout. */
    private fun menu(r: Request): List<Map<String, Any?>> {
        fun item(title: String, url: String) = mapOf("title" to title, "url" to url, "ult" to ult("menu", url.substringAfter("://"), 1))
        val lists = listOf(item("トップ", "yjgyao://top"), item("新着", "yjgyao://arrivals"), item("ランキング", "yjgyao://ranking"))
        val user = if (r.authorized) listOf(item("ユーザー", "yjgyao://user"), item("ログアウト", "yjgyao://logout")) else listOf(item("ログイン", "yjgyao://login"))
        return listOf(
            mapOf("section" to "メニュー", "items" to lists),
            mapOf("section" to "ジャンル", "items" to genres.map { item(it["title"] as String, "yjgyao://ct/${it["id"]}") }),
            mapOf("section" to "マイページ", "items" to listOf(item("視聴履歴", "yjgyao://history"), item("お知らせ", "yjgyao://info")) + user))
    }

    /** A feature page (the top, or a genre's): the newest episodes, then one section a sub-genre with its available programs. */
    private fun feature(genreId: String): List<Map<String, Any?>> {
        val subs = if (genreId == "all") genres.flatMap { it["subGenres"] as List<Map<String, Any?>> } else subGenres(genreId)
        val newest = arrivals(genreId, "all").take(10).mapIndexed { i, (p, e) ->
            mapOf("id" to e["id"], "title" to e["title"], "contentTitle" to p["title"], "url" to "https://gyao.weltalin.co.jp/episode/${e["id"]}/",
                "duration" to e["duration"], "subText" to p["title"], "images" to images(e["id"]), "ult" to ult("feature", e["id"], i + 1),
                "startDate" to e["startDate"], "expirationDate" to p["endDate"], "rentalRequired" to false)
        }
        return listOf(mapOf("id" to "$genreId-new", "title" to "新着", "items" to newest,
            "link" to more("yjgyao://arrivals", "$genreId-new"))) + subs.map { sub ->
            mapOf("id" to sub["id"], "title" to sub["title"], "items" to available(Request("GET", emptyList(), emptyMap(), false, ""), programs.filter { it["subGenre"] == sub["id"] })
                .mapIndexed { i, p -> mapOf("id" to p["id"], "title" to p["title"], "contentTitle" to p["title"], "url" to "https://gyao.weltalin.co.jp/title/${p["id"]}/",
                    "subText" to p["catchPhrase"], "images" to images(p["id"]), "ult" to ult("feature", p["id"], i + 1),
                    "duration" to "", "startDate" to p["startDate"], "expirationDate" to p["endDate"], "rentalRequired" to false) },
                "link" to more("yjgyao://programs/${genres.first { g -> (g["subGenres"] as List<Map<String, Any?>>).any { it["id"] == sub["id"] } }["id"]}/${sub["id"]}", sub["id"]))
        }
    }

    /** A feature section's "more" link, in the shape of a feature item. */
    private fun more(url: String, id: Any?) = mapOf("title" to "もっと見る", "url" to url, "contentTitle" to "", "duration" to "", "subText" to "",
        "startDate" to "", "expirationDate" to "", "images" to emptyList<Any>(), "rentalRequired" to false, "ult" to ult("feature", id, 0))

    /** The old search: available videos (each program's episodes) or programs whose title contains the keyword. */
    private fun search(query: String, kind: String): List<Map<String, Any?>> {
        val found = programs.filter { query.isNotEmpty() && (it["title"] as String).contains(query) && availability(it["startDate"], it["endDate"]) == "available" }
        return if (kind == "programs") found.map { program(it) } else found.flatMap { p ->
            (p["episodes"] as List<Map<String, Any?>>).filter { availability(it["startDate"], p["endDate"]) == "available" }.map { video(p, it) }
        }
    }

    /** One page of [items] (per_page, page) with a Link header to the next page; keeps only the requested fields. */
    private fun page(r: Request, p: List<String>, items: List<Map<String, Any?>>): Answer {
        val perPage = r.int("per_page") ?: 10
        val page = r.int("page") ?: 1
        val slice = items.drop((page - 1) * perPage).take(perPage).map { fields(it, r.query["fields"]) }
        val headers = if (page * perPage < items.size) {
            val next = r.query + ("page" to (page + 1).toString()) + ("per_page" to perPage.toString())
            mapOf("Link" to "</${p.joinToString("/")}?${next.entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }}>; rel=\"next\"")
        } else {
            emptyMap()
        }
        return Answer(200, slice, headers)
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun fields(item: Map<String, Any?>, fields: String?): Map<String, Any?> =
        if (fields.isNullOrEmpty()) item else fields.split(",").map { it.trim() }.toSet().let { keep -> item.filterKeys { it in keep } }

    private fun now() = OffsetDateTime.now()

    private fun date(value: Any?) = OffsetDateTime.parse(value as String)

    /** "available", "notYet" or "expired" for now, from a start and an end date. */
    private fun availability(start: Any?, end: Any?) = when {
        date(start).isAfter(now()) -> "notYet"
        date(end).isBefore(now()) -> "expired"
        else -> "available"
    }

    /** Keeps the programs whose availability the streaming_availability parameter asks for (default: available). */
    private fun available(r: Request, list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val wanted = (r.query["streaming_availability"] ?: "available").split(",").map { if (it == "not_yet") "notYet" else it }
        return list.filter { availability(it["startDate"], it["endDate"]) in wanted }
    }

    private fun genre(g: Map<String, Any?>) = mapOf("id" to g["id"], "title" to g["title"])

    private fun subGenres(genreId: String): List<Map<String, Any?>> =
        genres.firstOrNull { it["id"] == genreId }?.get("subGenres") as List<Map<String, Any?>>?
            ?: throw HttpError(404, "ジャンルが見つかりません")

    private fun images(id: Any?) = listOf(640 to 360, 1280 to 720).map { (w, h) -> mapOf("width" to w, "height" to h, "url" to "${base}images/${id}_${w}x$h.jpg") }

    private fun ult(sec: String, slk: Any?, pos: Int) = mapOf("sec" to sec, "slk" to slk.toString(), "pos" to pos.toString())

    private fun program(p: Map<String, Any?>): Map<String, Any?> {
        val eps = p["episodes"] as List<Map<String, Any?>>
        val genre = genres.first { it["id"] == p["genre"] }
        val sub = (genre["subGenres"] as List<Map<String, Any?>>).first { it["id"] == p["subGenre"] }
        return linkedMapOf(
            "title" to p["title"], "id" to p["id"], "serviceId" to "gy", "images" to images(p["id"]),
            "catchPhrase" to p["catchPhrase"], "longDescription" to p["longDescription"], "cast" to p["cast"], "staff" to p["staff"],
            "copyright" to p["copyright"], "startDate" to p["startDate"], "endDate" to p["endDate"],
            "latestVideoDate" to eps.map { it["startDate"] as String }.filter { !date(it).isAfter(now()) }.maxOrNull().orEmpty(),
            "favorite" to favorites.containsKey(p["id"]), "webUrl" to "https://gyao.weltalin.co.jp/title/${p["id"]}",
            "hasFreeVideos" to true, "hasRentalVideos" to false, "ult" to ult("program", p["id"], programs.indexOf(p) + 1),
            "streamingAvailability" to availability(p["startDate"], p["endDate"]),
            "categories" to listOf(mapOf("category" to genre(genre), "subCategory" to genre(sub))),
            "newEpisodeDays" to listOf(mapOf("day" to p["day"], "time" to "00:00")),
            "relations" to listOf(mapOf("id" to "recommendations", "title" to "おすすめ", "items" to programs
                .filter { it !== p && it["genre"] == p["genre"] }
                .map { mapOf("title" to it["title"], "id" to it["id"], "url" to "https://gyao.weltalin.co.jp/title/${it["id"]}",
                    "image" to "${base}images/${it["id"]}_640x360.jpg", "subText" to it["catchPhrase"], "favorite" to favorites.containsKey(it["id"]),
                    "rentalRequired" to false, "ult" to ult("relation", it["id"], 1)) }))
        )
    }

    private fun video(p: Map<String, Any?>, e: Map<String, Any?>) = linkedMapOf(
        "title" to e["title"], "shortTitle" to e["title"], "id" to e["id"], "serviceId" to "gy", "duration" to e["duration"],
        "images" to images(e["id"]), "catchPhrase" to p["catchPhrase"], "longDescription" to p["longDescription"],
        "cast" to p["cast"], "staff" to p["staff"], "copyright" to p["copyright"], "startDate" to e["startDate"],
        "endDate" to p["endDate"], "expirationDate" to p["endDate"], "videoId" to e["videoId"], "embeddingPermission" to false,
        "webUrl" to "https://gyao.weltalin.co.jp/episode/${e["id"]}", "externalPlaybackPermission" to true,
        "lastPlayedPosition" to (history[e["id"]] ?: 0), "adFreePermission" to false, "concurrencyLimitRequired" to false,
        "streamBeacon" to mapOf("vid" to e["id"].toString(), "pid" to p["id"].toString()), "premiumMembershipRequired" to false,
        "rentalRequired" to false, "renting" to false, "streamingAvailability" to availability(e["startDate"], p["endDate"]),
        "ult" to ult("video", e["id"], 1), "allowPlaybackSpeedChange" to true, "inStreamAd" to inStreamAd(e)
    )

    /** The old players' ads of a video: a preroll, a midroll halfway through (in seconds) and a postroll, each asking the ad server for the unit of its place. */
    private fun inStreamAd(e: Map<String, Any?>) = mapOf("spaceId" to "gyao_players_${e["id"]}", "providerType" to "normal",
        "ads" to listOf("preroll" to 0.0, "midroll" to e["duration"].toString().split(":").fold(0.0) { total, part -> total * 60 + part.toDouble() } / 2, "postroll" to 0.0)
            .map { (location, time) -> mapOf("location" to location, "positions" to listOf("player-vast-$location"), "time" to time, "forcePlayback" to false) })

    /** New episodes of a genre (or all), newest first; the "rental" filter finds none, as every video here is free. */
    private fun arrivals(genreId: String, filter: String) = episodes
        .filter { (p, e) -> (genreId == "all" || p["genre"] == genreId) && filter != "rental" && availability(e["startDate"], p["endDate"]) == "available" }
        .sortedByDescending { (_, e) -> date(e["startDate"]) }

    private fun ranking(genreId: String, filter: String, period: String) = programs
        .filter { (genreId == "all" || it["genre"] == genreId) && filter != "rental" && availability(it["startDate"], it["endDate"]) == "available" }
        .sortedByDescending { ((it["views"] as Map<String, Any?>)[period] as Long?) ?: 0L }

    /** One section a day of the week, holding the genre's programs that air on that day. */
    private fun schedules(genreId: String, itemFields: String?): List<Map<String, Any?>> {
        val days = listOf("sunday" to "日曜日", "monday" to "月曜日", "tuesday" to "火曜日", "wednesday" to "水曜日", "thursday" to "木曜日", "friday" to "金曜日", "saturday" to "土曜日")
        if (genreId != "all" && genres.none { it["id"] == genreId }) throw HttpError(404, "ジャンルが見つかりません")
        return days.map { (day, label) ->
            mapOf("id" to day, "title" to label, "ult" to ult("schedule", day, 1), "items" to programs
                .filter { it["day"] == day && (genreId == "all" || it["genre"] == genreId) && availability(it["startDate"], it["endDate"]) != "expired" }
                .mapIndexed { i, p -> fields(mapOf("id" to p["id"], "title" to p["title"], "url" to "https://gyao.weltalin.co.jp/title/${p["id"]}",
                    "subText" to p["catchPhrase"], "images" to images(p["id"]), "startTime" to p["startDate"], "finished" to false,
                    "favorite" to favorites.containsKey(p["id"]), "ult" to ult("schedule", p["id"], i + 1)), itemFields) })
        }
    }

    /** Programs of a genre (or all) that start later than now. */
    private fun comingSoon(genreId: String) = programs
        .filter { (genreId == "all" || it["genre"] == genreId) && date(it["startDate"]).isAfter(now()) }
        .mapIndexed { i, p -> mapOf("title" to p["title"], "subText" to p["catchPhrase"], "url" to "https://gyao.weltalin.co.jp/title/${p["id"]}",
            "images" to images(p["id"]), "id" to p["id"], "startDate" to p["startDate"], "favorite" to favorites.containsKey(p["id"]),
            "ult" to ult("comingsoon", p["id"], i + 1)) }

    /** Programs and store titles whose title contains the keyword. */
    private fun suggest(query: String): List<Map<String, Any?>> {
        if (query.isEmpty()) return emptyList()
        val free = programs.filter { (it["title"] as String).contains(query) }.map {
            Triple(it["id"], it["title"] as String, "gy") to genres.first { g -> g["id"] == it["genre"] }["title"]
        }
        val titles = store.titles.filter { (it["titleName"] as String).contains(query) }.map {
            Triple(it["fullTitleId"], it["titleName"] as String, "st") to (it["category"] as Map<String, Any?>)["name"]
        }
        return (free + titles).map { (t, category) ->
            mapOf("contentId" to t.first, "contentType" to "program", "webUrl" to "https://gyao.weltalin.co.jp/title/${t.first}",
                "title" to t.second, "search" to query, "keywords" to Store.keywords(t.second, query), "serviceId" to t.third, "categoryName" to category)
        }
    }

    private fun findProgram(id: String) = programs.firstOrNull { it["id"] == id } ?: throw HttpError(404, "番組が見つかりません")

    private fun findEpisode(id: String) = episodes.firstOrNull { it.second["id"] == id } ?: throw HttpError(404, "動画が見つかりません")

    private fun playable(r: Request, p: Map<String, Any?>) = (p["episodes"] as List<Map<String, Any?>>)
        .filter { r.query["episode_types"] == null || r.query["episode_types"] == "episode" }
        .filter { availability(it["startDate"], p["endDate"]) == "available" }

    private fun programs(r: Request, p: List<String>): Answer {
        val program = findProgram(p[2])
        return when {
            p.size == 3 -> ok(fields(program(program), r.query["fields"]))
            p.size == 4 && p[3] == "playback_links" -> ok(playable(r, program).map { mapOf("id" to it["id"]) })
            p.size == 5 && p[3] == "videos" && p[4] == "default" ->
                ok(fields(video(program, playable(r, program).firstOrNull() ?: throw HttpError(404, "動画が見つかりません")), r.query["fields"]))
            p.size == 6 && p[3] == "videos" && p[4] == "slug" -> ok(fields(video(program,
                (program["episodes"] as List<Map<String, Any?>>).firstOrNull { it["slug"] == p[5] } ?: throw HttpError(404, "動画が見つかりません")), r.query["fields"]))
            p.size == 4 && p[3] == "videos" -> page(r, p, playable(r, program).map { video(program, it) })
            else -> throw HttpError(404, "not found")
        }
    }

    private fun videos(r: Request, p: List<String>): Answer {
        val (program, episode) = findEpisode(p[2])
        return when {
            p.size == 3 -> ok(fields(video(program, episode), r.query["fields"]))
            p.size == 4 && p[3] == "program" -> ok(fields(program(program), r.query["fields"]))
            p.size == 5 && p[3] == "program" && p[4] == "playback_links" -> ok(playable(r, program).map { mapOf("id" to it["id"]) })
            else -> throw HttpError(404, "not found")
        }
    }

    /** Ad positions and page parameters (UL3) of a page. */
    private fun views(r: Request, p: List<String>): Answer {
        val params = r.query.filterKeys { it != "appid" }
        return when {
            p.last() == "ads" -> {
                // A pre-roll, a mid-roll every full ten minutes of the video, and a post-roll.
                val minutes = runCatching { findEpisode(p[3]).second["duration"].toString().split(":").let { it[0].toInt() * 60 + it[1].toInt() } }.getOrDefault(0)
                ok(mapOf("spaceId" to "gyao_" + p.subList(2, p.size - 1).joinToString("_"),
                    "positions" to listOf("pre") + (1..minutes / 10).map { "mid$it" } + "post"))
            }
            p.last() == "ult" -> ok(linkedMapOf("pagetype" to p[2]) + (if (p.size >= 5) mapOf("id" to p[3]) else emptyMap()) +
                (if (p.size == 6) mapOf("filter" to p[4]) else emptyMap()) + params)
            else -> throw HttpError(404, "not found")
        }
    }

    private fun user(r: Request, p: List<String>): Answer {
        val rest = p.drop(2)
        return when {
            r.method == "GET" && rest.isEmpty() -> ok(data["user"])
            r.method == "GET" && rest == listOf("devices") -> ok(devices.map { fields(it, r.query["fields"]) })
            r.method == "DELETE" && rest.size == 2 && rest[0] == "devices" ->
                if (devices.removeIf { it["id"] == rest[1] }) Answer(204, null) else throw HttpError(404, "端末が見つかりません")
            r.method == "GET" && rest == listOf("history") ->
                page(r, p, history.keys.reversed().map { id -> findEpisode(id).let { (pr, e) -> video(pr, e) } })
            r.method == "PUT" && rest.size == 2 && rest[0] == "history" -> {
                findEpisode(rest[1])
                history.remove(rest[1])
                history[rest[1]] = ((Json.read(r.body) as Map<String, Any?>)["lastPlayedPosition"] as Long?)?.toInt() ?: 0
                Answer(204, null)
            }
            r.method == "DELETE" && rest == listOf("history") -> Answer(204, null).also { history.clear() }
            r.method == "DELETE" && rest.size == 2 && rest[0] == "history" -> Answer(204, null).also { rest[1].split(",").forEach { history.remove(it) } }
            r.method == "GET" && rest == listOf("favorites") -> {
                val list = favorites.entries.sortedByDescending { it.value }.map { findProgram(it.key) }
                val sorted = if (r.query["sort"] == "new_episode") list.sortedByDescending { program(it)["latestVideoDate"] as String } else list
                page(r, p, available(r, sorted).map { program(it) })
            }
            r.method == "PUT" && rest.size == 2 && rest[0] == "favorites" -> Answer(204, null).also { findProgram(rest[1]); favorites[rest[1]] = System.nanoTime() }
            r.method == "DELETE" && rest.size == 2 && rest[0] == "favorites" -> Answer(204, null).also { rest[1].split(",").forEach { favorites.remove(it) } }
            else -> throw HttpError(404, "not found")
        }
    }
}
