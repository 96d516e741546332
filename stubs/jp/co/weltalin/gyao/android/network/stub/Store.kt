/*
 * Stand-in for the app's GraphQL aggregator (not available): the store's graph (titles, packs,
 * purchases, subscriptions, app messages, push registrations) built from the catalogue's "store"
 * section, answered through GraphQl for ContentServer's POST /agg/.
 */
package jp.co.weltalin.gyao.android.network.stub

import java.time.OffsetDateTime

@Suppress("UNCHECKED_CAST")
internal class Store(private val data: Map<String, Any?>, private val base: String) {
    val titles = data["titles"] as List<Map<String, Any?>>
    private val purchases = data["purchases"] as List<Map<String, Any?>>
    private val subscriptionPacks = data["subscriptionPacks"] as List<Map<String, Any?>>
    private val pushTokens = LinkedHashSet<String>()

    private val packs get() = titles.flatMap { t -> (t["packs"] as List<Map<String, Any?>>).map { t to it } }

    private val trailers get() = titles.flatMap { t -> (t["trailers"] as List<Map<String, Any?>>).map { t to it } }

    /** Answers a GraphQL request body {query, variables}; purchase data needs a signed-in user. */
    fun graphQl(r: Request): Map<String, Any?> {
        val body = Json.read(r.body) as Map<String, Any?>
        val query = GraphQl(body["query"] as String, body["variables"] as Map<String, Any?>? ?: emptyMap())
        val personal = setOf("purchaseHistory", "purchasedContents", "vmNodTitlesPage", "unregisterForPushNotification")
        if (!r.authorized && query.selections.any { it is GraphQl.Field && it.name in personal }) throw HttpError(401, "ログインが必要です")
        return mapOf("data" to query.execute(root()))
    }

    private fun root(): Map<String, Any?> = mapOf(
        "vmTitlePage" to { a: Map<String, Any?> -> titleOf(a["fullTitleId"])?.let { mapOf("pageTracking" to pageTracking(it["fullTitleId"]), "title" to title(it)) } },
        "vmSingleRepresentedPackPage" to { a: Map<String, Any?> ->
            packs.firstOrNull { it.second["id"] == a["representativeFullPackId"] }?.let { (t, p) ->
                mapOf("singlePackRepresented" to pack(t, p), "pageTracking" to pageTracking(p["id"]))
            } ?: trailers.firstOrNull { it.second["id"] == a["representativeFullPackId"] }?.let { (t, p) ->
                // A trailer pack is a represented pack too (packType TRAILER): free, nothing to buy.
                mapOf("singlePackRepresented" to trailer(t, p) + mapOf("purchased" to false, "hasStoryPreview" to false,
                    "storyPreviews" to emptyList<Any>(), "alternativeRepresentedPacks" to emptyList<Any>(), "subscriptionPackPrices" to emptyList<Any>()),
                    "pageTracking" to pageTracking(p["id"]))
            }
        },
        "vmTrailerRepresentedPackPage" to { a: Map<String, Any?> ->
            trailers.firstOrNull { it.second["id"] == a["representativeFullPackId"] }?.let { (t, p) ->
                mapOf("trailerPackRepresented" to trailer(t, p), "pageTracking" to pageTracking(p["id"]))
            }
        },
        "vmNodTitlesPage" to { a: Map<String, Any?> ->
            val list = titles.filter { a["subscriptionPackId"] in (it["subscriptionPackIds"] as List<*>) }.map { title(it) }
            mapOf("titles" to connection("titles", list, a), "pageTracking" to pageTracking(a["subscriptionPackId"]))
        },
        "purchaseHistory" to { a: Map<String, Any?> -> transactions(a, false) },
        "purchasedContents" to { a: Map<String, Any?> -> transactions(a, true) },
        "suggestTitles" to { a: Map<String, Any?> ->
            val word = a["query"] as String? ?: ""
            titles.filter { word.isNotEmpty() && (it["titleName"] as String).contains(word) }
                .take(((a["first"] as Long?) ?: 20L).toInt())
                .map {
                    mapOf("contentId" to it["fullTitleId"], "titleName" to it["titleName"], "url" to "https://gyao.weltalin.co.jp/store/title/${it["fullTitleId"]}",
                        "categoryName" to (it["category"] as Map<String, Any?>)["name"], "serviceType" to "TVOD", "keywords" to keywords(it["titleName"] as String, word))
                }
        },
        "pickedCollections" to (data["pickedCollections"] as List<Map<String, Any?>>).map {
            mapOf("__typename" to "PickedCategoryCollection", "id" to it["id"], "name" to it["name"], "link" to link("feature/${it["id"]}", "feature", it["id"]))
        },
        "messages" to { a: Map<String, Any?> ->
            val type = (a["userAttributes"] as Map<String, Any?>?)?.get("type")
            (data["messages"] as List<Map<String, Any?>>).filter { it["userType"] == type }.map {
                it + mapOf("imageUrl" to "${base}images/${it["id"]}.png", "url" to "https://gyao.weltalin.co.jp/store/",
                    "miffy" to it["experimentId"]?.let { e -> mapOf("experimentId" to e, "bucketId" to it["bucketId"]) })
            }
        },
        "registerForPushNotification" to { a: Map<String, Any?> -> pushTokens += token(a); mapOf("__typename" to "PushNotificationRegistration") },
        "unregisterForPushNotification" to { a: Map<String, Any?> -> pushTokens -= token(a); mapOf("__typename" to "PushNotificationRegistration") }
    )

    private fun token(a: Map<String, Any?>) = (a["registrationToken"] as Map<String, Any?>)["token"] as String

    private fun titleOf(id: Any?) = titles.firstOrNull { it["fullTitleId"] == id }

    private fun now() = OffsetDateTime.now()

    private fun later(value: Any?) = value != null && OffsetDateTime.parse(value as String).isAfter(now())

    /** Tracking parameters travel as a JSON object string. */
    private fun tracking(sec: String, slk: Any?) = mapOf("ultLink" to Json.write(mapOf("sec" to sec, "slk" to slk.toString(), "pos" to "1")))

    private fun link(path: String, sec: String, slk: Any?) = mapOf("url" to "https://gyao.weltalin.co.jp/$path", "tracking" to tracking(sec, slk))

    private fun pageTracking(id: Any?) = { a: Map<String, Any?> -> mapOf("ultPage" to Json.write(mapOf("pagetype" to a["pageType"], "id" to id.toString()))) }

    /** An image in the requested resolution, e.g. R4X3_H480 gives 640x480. */
    private fun thumbnail(id: Any?) = { a: Map<String, Any?> ->
        val m = Regex("R(\\d+)X(\\d+)_H(\\d+)").find(a["resolution"] as String? ?: "R16X9_H360")!!.groupValues.drop(1).map { it.toInt() }
        val width = m[2] * m[0] / m[1]
        mapOf("url" to "${base}images/${id}_${width}x${m[2]}.jpg", "width" to width, "height" to m[2])
    }

    /** A catalogue amount includes the 10% tax: the price without it, and the tax, which the app adds back. */
    private fun price(amount: Any?) = (amount as Long).let { mapOf("price" to it - it / 11, "tax" to it / 11) }

    /** A page of a list, by pagination {first, after} (cursor = index) or {first, offset}. */
    private fun connection(name: String, list: List<Any?>, a: Map<String, Any?>): Map<String, Any?> {
        val pagination = a["pagination"] as Map<String, Any?>? ?: emptyMap()
        val from = (pagination["after"] as String?)?.toInt()?.plus(1) ?: ((pagination["offset"] as Long?)?.toInt() ?: 0)
        val to = minOf(list.size, from + (((pagination["first"] as Long?) ?: list.size.toLong()).toInt()))
        val slice = if (from < to) list.subList(from, to) else emptyList()
        return mapOf(name to slice, "totalCount" to list.size, "pageInfo" to mapOf("hasNextPage" to (to < list.size), "endCursor" to (to - 1).takeIf { it >= from }?.toString()))
    }

    private fun activeRental(packId: Any?) = purchases.firstOrNull {
        it["type"] == "rental" && it["fullPackId"] == packId && it["cancelDate"] == null && later(it["rentalExpirationDate"])
    }

    private fun activeSubscription(t: Map<String, Any?>) = purchases.firstOrNull {
        it["type"] == "subscription" && it["unsubscribeDate"] == null && it["subscriptionPackId"] in (t["subscriptionPackIds"] as List<*>)
    }

    private fun subscriptionPrices(t: Map<String, Any?>) = subscriptionPacks.filter { it["subscriptionPackId"] in (t["subscriptionPackIds"] as List<*>) }.map {
        mapOf("subscriptionPackId" to it["subscriptionPackId"], "packType" to "SUBSCRIPTION", "packName" to it["packName"], "price" to price(it["price"]),
            "purchaseLink" to link("store/subscription/${it["subscriptionPackId"]}/purchase", "purchase", it["subscriptionPackId"]),
            "link" to link("store/subscription/${it["subscriptionPackId"]}", "subscription", it["subscriptionPackId"]),
            "purchased" to (activeSubscription(t)?.get("subscriptionPackId") == it["subscriptionPackId"]),
            "saleToDatetime" to "2099-12-31T23:59:59+09:00", "thumbnail" to thumbnail(it["subscriptionPackId"]))
    }

    private fun title(t: Map<String, Any?>): Map<String, Any?> {
        val id = t["fullTitleId"]
        val category = t["category"] as Map<String, Any?>
        val singles = { (t["packs"] as List<Map<String, Any?>>).map { pack(t, it) } }
        return mapOf(
            "fullTitleId" to id, "titleName" to t["titleName"], "thumbnail" to thumbnail(id), "publishToDatetime" to null,
            "titleCatchcopySentence" to t["catchcopy"], "titleIntroductionSentence" to t["introduction"], "titleOutlineSentence" to t["outline"],
            "subtitleDubType" to t["subtitleDubType"], "titleRating" to mapOf("ratingType" to t["ratingType"]), "yearFrom" to t["yearFrom"],
            "countryNameList" to (t["countries"] as List<*>).map { mapOf("countryName" to it) },
            "titleCast" to (t["cast"] as List<Map<String, Any?>>).map { mapOf("titleCastName" to it["role"], "titleActorName" to it["name"]) },
            "titleStaff" to (t["staff"] as List<Map<String, Any?>>).map { mapOf("titleStaffRole" to it["role"], "titleStaffName" to it["name"]) },
            "qualityConsent" to t["qualityConsent"],
            "titleDelivery" to mapOf("allowPc" to true, "allowSmt" to true, "allowCc" to true, "allowFireTv" to false, "allowAirplay" to false, "allowAndroidTv" to true),
            "serviceProvider" to mapOf("providerName" to t["providerName"], "providerId" to t["providerId"]),
            "copyrightSentence" to t["copyrightSentence"],
            "categories" to listOf(mapOf("largeCategory" to mapOf("id" to category["id"], "largeCategoryName" to category["name"]),
                "middleCategory" to mapOf("id" to category["middleId"], "middleCategoryName" to category["middleName"]))),
            "link" to link("store/title/$id", "title", id),
            "trailerPacksRepresented" to { a: Map<String, Any?> -> connection("trailerPacksRepresented", (t["trailers"] as List<Map<String, Any?>>).map { trailer(t, it) }, a) },
            "singlePacksRepresented" to { a: Map<String, Any?> -> connection("singlePacksRepresented", singles(), a) },
            "singlePacksRepresentedWithOffset" to { a: Map<String, Any?> -> connection("singlePacksRepresented", singles(), a) },
            "multiPacksRepresented" to { a: Map<String, Any?> ->
                connection("multiPacksRepresented", (t["bundles"] as List<Map<String, Any?>>).map { b ->
                    mapOf("packName" to b["packName"], "numberOfStories" to b["numberOfStories"], "packPrices" to { _: Map<String, Any?> -> listOf(packPrice(t, b, "${id}b")) })
                }, a)
            },
            "subscriptionPackPrices" to subscriptionPrices(t)
        )
    }

    /** The rental price of a pack (or bundle); purchased while a rental of it runs. */
    private fun packPrice(t: Map<String, Any?>, p: Map<String, Any?>, id: Any?) = mapOf(
        "__typename" to "VmExRentalPackPrice", "packPriceId" to "${id}pp", "price" to price(p["price"]),
        "previousStandardPrice" to p["standardPrice"]?.let { price(it) }, "subtitleDubType" to t["subtitleDubType"],
        "packType" to (p["packType"] ?: "MULTIPLE"), "viewDays" to (p["viewDays"] ?: 2L), "rentalDays" to (p["rentalDays"] ?: 30L),
        "deliveryLimitDate" to "2099-12-31T23:59:59+09:00", "saleToDatetime" to "2099-12-31T23:59:59+09:00", "qualityConsent" to t["qualityConsent"],
        "purchaseLink" to link("store/purchase/$id", "purchase", id), "purchased" to (activeRental(id) != null),
        "title" to { _: Map<String, Any?> -> title(t) }, "packRepresented" to { _: Map<String, Any?> -> mapOf("thumbnail" to thumbnail(id)) }
    )

    private fun stories(t: Map<String, Any?>, id: Any?) = listOf(mapOf("fullStoryId" to "${id}st1", "subtitleDubType" to t["subtitleDubType"]))

    /** What the user may play of a pack: free packs, running rentals and packs of a running subscription. */
    private fun playablePacks(t: Map<String, Any?>, p: Map<String, Any?>): List<Map<String, Any?>> {
        val id = p["id"]
        val list = mutableListOf<Map<String, Any?>>()
        if (p["packType"] == "FREE") list += mapOf("stories" to stories(t, id), "transactionId" to null, "purchaseTransaction" to null)
        activeRental(id)?.let {
            list += mapOf("stories" to stories(t, id), "transactionId" to it["id"], "purchaseTransaction" to mapOf(
                "__typename" to "VmExRentalTransaction", "titleName" to t["titleName"], "packName" to p["packName"], "qualityConsent" to t["qualityConsent"],
                "viewDays" to it["viewDays"], "rentalExpirationDate" to it["rentalExpirationDate"], "viewExpirationDate" to it["viewExpirationDate"],
                "deliveryLimitDate" to "2099-12-31T23:59:59+09:00"))
        }
        activeSubscription(t)?.let {
            list += mapOf("stories" to stories(t, id), "transactionId" to it["id"], "purchaseTransaction" to mapOf(
                "__typename" to "VmExSubscriptionTransaction", "subscriptionPackId" to it["subscriptionPackId"],
                "subscriptionPackPrice" to { _: Map<String, Any?> -> mapOf("saleToDatetime" to "2099-12-31T23:59:59+09:00") }))
        }
        return list
    }

    private fun pack(t: Map<String, Any?>, p: Map<String, Any?>): Map<String, Any?> {
        val id = p["id"]
        val siblings = t["packs"] as List<Map<String, Any?>>
        val purchased = activeRental(id) != null || (p["packType"] != "FREE" && activeSubscription(t) != null)
        return mapOf(
            "representativeFullPackId" to id, "packName" to p["packName"], "packType" to p["packType"], "thumbnail" to thumbnail(id),
            "subtitleDubType" to t["subtitleDubType"], "storyOutlineSentence" to p["outline"], "purchased" to purchased,
            "link" to link("store/episode/$id", "pack", id), "playTime" to p["playTime"], "hasStoryPreview" to (p["preview"] == true),
            "playbackPosition" to null,
            "packPrices" to { a: Map<String, Any?> -> listOf(packPrice(t, p, id)).take(((a["first"] as Long?) ?: 1L).toInt()) },
            "title" to { _: Map<String, Any?> -> title(t) },
            "playablePacks" to { _: Map<String, Any?> -> playablePacks(t, p) },
            "storyPreviews" to if (p["preview"] == true) listOf(mapOf("story" to mapOf("fullStoryId" to "${id}pv", "subtitleDubType" to t["subtitleDubType"]))) else emptyList(),
            "alternativeRepresentedPacks" to { _: Map<String, Any?> ->
                (if (p["packType"] == "FREE") emptyList() else listOf(mapOf("packName" to p["packName"], "numberOfStories" to 1L, "packPrices" to listOf(packPrice(t, p, id))))) +
                    (t["bundles"] as List<Map<String, Any?>>).map { mapOf("packName" to it["packName"], "numberOfStories" to it["numberOfStories"], "packPrices" to listOf(packPrice(t, it, "${t["fullTitleId"]}b"))) }
            },
            "subscriptionPackPrices" to subscriptionPrices(t),
            "upcomingPackPrice" to p["saleFrom"]?.takeIf { later(it) }?.let { mapOf("saleFromDatetime" to it, "packPriceId" to "${id}pp") },
            "nextPlaybackSinglePackRepresented" to { _: Map<String, Any?> -> siblings.getOrNull(siblings.indexOf(p) + 1)?.let { pack(t, it) } }
        )
    }

    private fun trailer(t: Map<String, Any?>, p: Map<String, Any?>): Map<String, Any?> {
        val id = p["id"]
        return mapOf(
            "representativeFullPackId" to id, "packName" to p["packName"], "packType" to "TRAILER", "thumbnail" to thumbnail(id),
            "subtitleDubType" to t["subtitleDubType"], "storyOutlineSentence" to t["outline"], "playTime" to p["playTime"],
            "packPrices" to listOf(mapOf("packPriceId" to "${id}pp", "saleToDatetime" to "2099-12-31T23:59:59+09:00")),
            "title" to { _: Map<String, Any?> -> title(t) },
            "playablePacks" to listOf(mapOf("stories" to stories(t, id), "transactionId" to null, "purchaseTransaction" to null)),
            "link" to link("store/trailer/$id", "trailer", id)
        )
    }

    /** Purchase history (or only what may still be played), newest first, filtered by purchaseType, one page. */
    private fun transactions(a: Map<String, Any?>, playableOnly: Boolean): Map<String, Any?> {
        val types = ((a["filter"] as Map<String, Any?>?)?.get("purchaseType") as List<*>?)?.map { it.toString().lowercase() }
        val list = purchases
            .filter { types == null || it["type"] in types }
            .filter { !playableOnly || (if (it["type"] == "rental") it["cancelDate"] == null && later(it["rentalExpirationDate"]) else it["unsubscribeDate"] == null) }
            .sortedByDescending { OffsetDateTime.parse((it["availableDate"] ?: it["subscribeDate"]) as String) }
            .map { transaction(it) }
        return connection("transactions", list, a)
    }

    private fun transaction(tx: Map<String, Any?>): Map<String, Any?> {
        val payment = mapOf("__typename" to "YahooWalletPayment", "id" to tx["orderId"])
        if (tx["type"] == "subscription") {
            val sp = subscriptionPacks.first { it["subscriptionPackId"] == tx["subscriptionPackId"] }
            return mapOf("__typename" to "VmExSubscriptionTransaction", "id" to tx["id"], "payment" to payment, "price" to price(tx["price"]),
                "packName" to sp["packName"], "subscribeDate" to tx["subscribeDate"], "unsubscribeDate" to tx["unsubscribeDate"],
                "subscriptionPackId" to tx["subscriptionPackId"],
                "subscriptionPackPrice" to { _: Map<String, Any?> -> mapOf("saleToDatetime" to "2099-12-31T23:59:59+09:00",
                    "purchaseLink" to link("store/subscription/${sp["subscriptionPackId"]}/purchase", "purchase", sp["subscriptionPackId"]),
                    "thumbnail" to thumbnail(sp["subscriptionPackId"])) })
        }
        val (t, p) = packs.first { it.second["id"] == tx["fullPackId"] }
        return mapOf("__typename" to "VmExRentalTransaction", "id" to tx["id"], "payment" to payment, "price" to price(tx["price"]),
            "titleName" to t["titleName"], "packName" to p["packName"], "qualityConsent" to t["qualityConsent"], "rentalDays" to tx["rentalDays"],
            "viewDays" to tx["viewDays"], "fullPackId" to p["id"], "availableDate" to tx["availableDate"], "useStartDate" to tx["useStartDate"],
            "viewExpirationDate" to tx["viewExpirationDate"], "cancelDate" to tx["cancelDate"], "rentalExpirationDate" to tx["rentalExpirationDate"],
            "packPriceId" to "${p["id"]}pp", "packPrice" to { _: Map<String, Any?> -> packPrice(t, p, p["id"]) })
    }

    companion object {
        /** The title cut around each occurrence of the keyword, e.g. ("雪原の約束", "約束") gives 雪原の / 約束 (hit). */
        fun keywords(title: String, word: String): List<Map<String, Any?>> =
            Regex(Regex.escape(word)).split(title).flatMapIndexed { i, part ->
                (if (i > 0) listOf(mapOf("hit" to true, "word" to word)) else emptyList()) + (if (part.isNotEmpty()) listOf(mapOf("hit" to false, "word" to part)) else emptyList())
            }
    }
}
