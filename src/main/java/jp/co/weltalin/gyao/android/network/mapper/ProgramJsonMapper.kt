/*
 * Builds a Program domain model from a ProgramJson, one field at a time. Most JSON fields are
 * nullable, and a missing field gives a null model field, not an error. The invoke function is the
 * entry point. It hands the three compound parts (new episode days, program type and relations) to
 * internal helpers, which tests can also call directly. Bad input is handled in two ways.
 * Unreadable episode days are dropped silently. Unknown service ids, impossible free/rental
 * combinations, malformed non-empty date strings and Nile-format relation urls with no path all
 * throw, and the throw aborts the whole mapping. The object holds no state.
 */
package jp.co.weltalin.gyao.android.network.mapper

import android.net.Uri

import androidx.annotation.VisibleForTesting

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.LatestVideoDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSet
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDay
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.program.NewEpisodeDays
import jp.co.weltalin.gyao.android.core.domain.model.program.Program
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.Staff
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relation
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.RelationId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch
import jp.co.weltalin.gyao.android.network.json.ImagesFactory
import jp.co.weltalin.gyao.android.network.json.program.NewEpisodeDayJson
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.json.program.RelationJson

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Because the object is a (ProgramJson) -> Program function, it can be passed anywhere a mapping
 * lambda is expected, for example list.map(ProgramJsonMapper).
 */
object ProgramJsonMapper : (ProgramJson) -> Program {
    @VisibleForTesting
    internal fun mapToNewEpisodeDays(list: List<NewEpisodeDayJson>): NewEpisodeDays = NewEpisodeDays(
        list.map {
            // NewEpisodeDayOfWeek.of can return null for a day value it doesn't recognise. Such an
            // entry is dropped further down instead of failing the whole list.
            val day = NewEpisodeDayOfWeek.of(it.day)
            val time = try {
                // ISO_OFFSET_TIME requires an offset. A time such as "21:00+09:00" parses, while
                // "21:00" throws and becomes null.
                OffsetTime.parse(it.time, DateTimeFormatter.ISO_OFFSET_TIME)
            } catch (e: DateTimeParseException) {
                null
            }
            // An entry is kept only when both the day and the time parsed, so the result can be
            // shorter than the input, or empty.
            if (day != null && time != null) {
                NewEpisodeDay(day, time)
            } else {
                null
            }
        }.filterNotNull()
    )

    /**
     * The service id picks Gyao or Store, and the two flags pick the videos type within it.
     */
    @VisibleForTesting
    internal fun mapToProgramType(serviceId: String?, hasFreeVideos: Boolean?, hasRentalVideos: Boolean?): ProgramType? {
        // If any input is missing, the result is null rather than an exception. Only a complete
        // but unexpected set of values throws.
        if (serviceId == null || hasFreeVideos == null || hasRentalVideos == null) return null
        // For example, "gy" with free=true and rental=false gives Gyao FREE_ONLY. "gy" with
        // free=false throws whatever the rental flag is. "st" with both flags false also throws.
        return when (serviceId) {
            "gy" -> ProgramType.Gyao(
                when {
                    hasFreeVideos && !hasRentalVideos -> ProgramType.Gyao.GyaoVideosType.FREE_ONLY
                    hasFreeVideos && hasRentalVideos -> ProgramType.Gyao.GyaoVideosType.FREE_AND_STORE
                    else -> throw IllegalArgumentException("not found a videosType for hasFreeVideos($hasFreeVideos), hasRentalVideos($hasRentalVideos)")
                }
            )
            "st" -> ProgramType.Store(
                when {
                    // Store accepts every flag combination except both false.
                    !hasFreeVideos && hasRentalVideos -> ProgramType.Store.StoreVideosType.RENTAL_ONLY
                    hasFreeVideos && !hasRentalVideos -> ProgramType.Store.StoreVideosType.FREE_ONLY
                    hasFreeVideos && hasRentalVideos -> ProgramType.Store.StoreVideosType.FREE_AND_RENTAL
                    else -> throw IllegalArgumentException("not found a videosType for hasFreeVideos($hasFreeVideos), hasRentalVideos($hasRentalVideos)")
                }
            )
            else -> throw IllegalArgumentException("unexpected serviceId: $serviceId")
        }
    }

    /**
     * Each relation group is mapped with its items. An item gets a ProgramUniId only when its id
     * is non-empty and points at a program. Otherwise it keeps all its other fields and has a null
     * id.
     */
    internal fun mapToRelations(jsonList: List<RelationJson>): Relations = Relations(
        jsonList.map { json ->
            Relation(
                id = RelationId.from(json.id),
                title = json.title,
                items = json.items.map { item ->
                    val itemId = if (item.id.isNotEmpty()) {
                        // Nile-format ids only point at a program when the url path starts with "title"
                        val isProgram = if (UniId.isNileIdFormat(item.id)) {
                            // For a url whose path is /title/abc, the first segment is "title", so
                            // the item counts as a program. A url with an empty path throws
                            // instead of being treated as a non-program.
                            val firstSegment = Uri.parse(item.url).pathSegments.firstOrNull()
                                ?: throw IllegalArgumentException("not expected that url is null")
                            firstSegment == "title"
                        } else {
                            // An id that is not in Nile format counts as a program only when
                            // UniId.from classifies it as ByProgram.
                            UniId.from(item.id) is UniId.ByProgram
                        }
                        if (isProgram) ProgramUniId.from(item.id) else null
                    } else {
                        null
                    }
                    // Every item's ult has sec overridden to "lst", whatever the JSON carried. The
                    // item's favorite flag becomes watch.
                    Relation.Item(
                        id = itemId,
                        title = item.title,
                        url = item.url,
                        image = item.image,
                        subText = item.subText,
                        watch = item.favorite,
                        rentalRequired = item.rentalRequired,
                        ult = LinkUlt.create(item.ult).copy(sec = "lst"),
                    )
                }
            )
        }
    )

    /**
     * Fields are mapped independently of each other. A throw from mapToProgramType, mapToRelations
     * or a date parse means no Program is returned at all.
     */
    override operator fun invoke(json: ProgramJson): Program = Program(
        title = json.title?.let { ProgramTitle(it) },
        programUniId = json.id?.let { ProgramUniId.from(it) },
        serviceType = json.serviceId?.let { ServiceType.from(it) },
        programType = mapToProgramType(json.serviceId, json.hasFreeVideos, json.hasRentalVideos),
        images = json.images?.let { ImagesFactory.from(it) },
        catchCopy = json.catchPhrase?.let { CatchCopy(it) },
        longDescription = json.longDescription?.let { LongDescription(it) },
        staff = json.staff?.let { Staff(it) },
        copyright = json.copyright?.let { Copyright(it) },
        relations = json.relations?.let { mapToRelations(it) },
        startDate = json.startDate?.let {
            // A present but empty string gives a StartDate that wraps null, which is different
            // from a missing field, where startDate itself is null. A non-empty string must be an
            // ISO date-time that includes an offset, or parse throws DateTimeParseException.
            StartDate(
                if (it.isNotEmpty()) {
                    OffsetDateTime.parse(
                        it,
                        DateTimeFormatter.ISO_DATE_TIME
                    )
                } else {
                    null
                }
            )
        },
        endDate = json.endDate?.let {
            // This follows the same empty-versus-missing rule as startDate: an empty string wraps
            // null, and a string without an offset throws.
            EndDate(
                if (it.isNotEmpty()) {
                    OffsetDateTime.parse(
                        it,
                        DateTimeFormatter.ISO_DATE_TIME
                    )
                } else {
                    null
                }
            )
        },
        latestVideoDate = json.latestVideoDate?.let {
            // This follows the same rule again: empty gives LatestVideoDate(null), missing gives
            // null, and an unparseable non-empty string throws.
            LatestVideoDate(
                if (it.isNotEmpty()) {
                    OffsetDateTime.parse(
                        it,
                        DateTimeFormatter.ISO_DATE_TIME
                    )
                } else {
                    null
                }
            )
        },
        watch = json.favorite?.let { Watch(it) },
        ult = json.ult?.let {
            // The map is copied so that removing keys leaves the JSON's own map untouched. The
            // keys left after removing sec, slk and pos become customParameter. For example,
            // {"sec":"a","x":"1"} gives sec "a", empty slk and pos, and customParameter {"x":"1"}.
            val rest = it.toMutableMap()
            LinkUlt(
                sec = rest.remove("sec") ?: "",
                slk = rest.remove("slk") ?: "",
                pos = rest.remove("pos") ?: "",
                customParameter = rest
            )
        },
        webUrl = json.webUrl?.let { WebUrl(it) },
        streamingAvailability = json.streamingAvailability?.let {
            // The raw value is handed to StreamingAvailability.from unchanged.
            StreamingAvailability.from(
                it
            )
        },
        genreSets = json.categories?.map { genreSetJson ->
            GenreSet(
                genre = Genre(
                    id = GenreId(genreSetJson.category.id),
                    name = genreSetJson.category.title
                ),
                subGenre = SubGenre(
                    id = SubGenreId(genreSetJson.subCategory.id),
                    name = genreSetJson.subCategory.title
                )
            )
        }?.let {
            // An empty categories list still produces a GenreSets holding no sets. Only a missing
            // list gives null.
            GenreSets(it)
        },
        newEpisodeDays = json.newEpisodeDays?.let { mapToNewEpisodeDays(it) }
    )
}
