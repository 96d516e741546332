/*
 * Wraps the calls of gyaoServiceApi in RxJava Singles and Completables that, on a first HTTP 401,
 * ask errorListener to refresh the access token and resubscribe once if it returns true. Paged
 * lists come back as a Pair of items and the next page's Path, which parseNextPath reads from the
 * link header; passing that Path to getVideoList or getProgramList fetches the following page the
 * same way. getHistory, getFavorite and getProgramList turn chosen error statuses into an
 * HttpException before the retry so the retry can see them. Screens that need several resources
 * zip their requests into one result that fails as a whole.
 */
package jp.co.weltalin.gyao.android.network

import androidx.annotation.WorkerThread

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.Singles

import java.util.regex.Pattern

import jp.co.weltalin.gyao.android.core.domain.model.device.DeviceId
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.field.ProgramFields
import jp.co.weltalin.gyao.android.network.field.StreamingAvailabilityFields
import jp.co.weltalin.gyao.android.network.field.VideoFields
import jp.co.weltalin.gyao.android.network.json.AdJson
import jp.co.weltalin.gyao.android.network.json.CalendarJson
import jp.co.weltalin.gyao.android.network.json.ComingSoonJson
import jp.co.weltalin.gyao.android.network.json.ComingSoonTypeJson
import jp.co.weltalin.gyao.android.network.json.DeviceJson
import jp.co.weltalin.gyao.android.network.json.FilterJson
import jp.co.weltalin.gyao.android.network.json.FeatureJson
import jp.co.weltalin.gyao.android.network.json.GenreJson
import jp.co.weltalin.gyao.android.network.json.LogoJson
import jp.co.weltalin.gyao.android.network.json.PlaybackVideoJson
import jp.co.weltalin.gyao.android.network.json.PlayerCommerceJson
import jp.co.weltalin.gyao.android.network.json.PlayerZubatokuJson
import jp.co.weltalin.gyao.android.network.json.SuggestJson
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.json.user.UserJson
import jp.co.weltalin.gyao.android.network.json.video.VideoJson

import okhttp3.Headers

import retrofit2.HttpException

/**
 * Beyond the two injected collaborators there is no state; every returned Single is cold, so
 * nothing is sent until a caller subscribes, and each resubscription by retry sends the request
 * again.
 */
class ApiFacade(
    private val gyaoServiceApi: GyaoServiceApi,
    private val errorListener: OnAuthenticationErrorListener
) {

    /**
     * The same retry predicate follows most calls below: RxJava passes an attempt count that
     * starts at 1 for the first failure, so handleAuthError allows at most one refresh per
     * subscription.
     */
    fun getGenres(): Single<List<GenreJson>> {
        return gyaoServiceApi.getGenres()
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getComingSoonType(): Single<List<ComingSoonTypeJson>> {
        return gyaoServiceApi.getComingSoonType()
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getComingSoon(
        comingSoonId: String,
        filter: String = "free",
        type: String = "programs"
    ): Single<Pair<List<ComingSoonJson>, Path?>> {
        // The fields go out as one comma-joined string,
        // "title,subText,url,images,id,startDate,favorite,ult", so a field is added by adding it
        // to this array.
        val fieldNames = arrayOf(
            "title",
            "subText",
            "url",
            "images",
            "id",
            "startDate",
            "favorite",
            "ult"
        ).joinToString(",")

        // Retry sits before the map, so after a refresh the headers and body are read from the new
        // response, not the one that failed.
        return gyaoServiceApi.getComingSoon(comingSoonId, filter, type, fieldNames, 100, null)
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val path = parseNextPath(response.headers())
                // A response without a body still yields a Pair: an empty list plus whatever next
                // Path its headers give.
                Pair(response.body() ?: emptyList(), path)
            }
    }

    fun getCalendar(genreId: GenreId): Single<Pair<List<CalendarJson>, Map<String, String>>> {
        val fields = arrayOf(
            "title",
            "id",
            "url",
            "subText",
            "images",
            "startTime",
            "finished",
            "favorite",
            "ult"
        ).joinToString(",")
        // Singles.zip subscribes to both the calendar and the schedules ult request and emits a
        // Pair only when both succeed; a 401 from either fails the zip, and the retry resubscribes
        // to both, so the other request is sent again as well.
        return Singles.zip(
            gyaoServiceApi.getCalendar(genreId = genreId.value, fields = fields),
            gyaoServiceApi.getUlt(
                resourceName = "schedules",
                id = genreId.value,
                uljsonpTokens = emptyMap()
            )
        ).retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getFeature(genreId: GenreId, limit: Int?): Single<List<FeatureJson>> {
        return gyaoServiceApi.getFeature(genreId.value, limit)
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getCalendarGenres(): Single<List<GenreJson>> {
        return gyaoServiceApi.getCalendarGenres()
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getSuggest(query: String): Single<List<SuggestJson>> {
        return gyaoServiceApi.getSuggest(query)
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getSubGenres(genreId: GenreId): Single<List<GenreJson>> {
        return gyaoServiceApi.getSubGenres(genreId.value)
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getDeviceList(): Single<List<DeviceJson>> {
        return gyaoServiceApi.getDeviceList("name,id,registrationDate,deletableDate")
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun deleteDevice(deviceId: DeviceId): Completable {
        return gyaoServiceApi.deleteDevice(deviceId.value)
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getUser(): Single<UserJson> {
        // The single string "premiumMembership" is the only argument sent for the user request.
        return gyaoServiceApi.getUser("premiumMembership")
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getHistory(videoFields: VideoFields): Single<Pair<List<VideoJson>, Path?>> {
        return gyaoServiceApi.getHistory(
            videoFields.value,
            null,
            null
        )
            // A Response carries a 401 instead of failing with it: one that refuses the access token
            // sent fails, so that the retry below refreshes the token (a guest's stays an empty page).
            .map { if (it.code() == 401 && it.raw().request.header("Authorization") != null) throw HttpException(it) else it }
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val path = parseNextPath(response.headers())
                // Because a guest's 401 is let through, its response arrives here with a null body
                // and becomes an empty list rather than an error.
                Pair(response.body() ?: emptyList(), path)
            }
    }

    /**
     * Saves the playback position, in seconds, as the video's watch history.
     */
    fun putHistory(videoUniId: VideoUniId, sec: Int): Completable {
        // The position travels in the body as a one-entry map keyed by lastPlayedPosition; for sec
        // = 95 the body holds lastPlayedPosition = 95 for that video's value().
        return gyaoServiceApi.putHistory(videoUniId.value(), mapOf("lastPlayedPosition" to sec))
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun deleteAllHistory(): Completable {
        return gyaoServiceApi.deleteAllHistory()
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun deleteHistory(videoUniIdList: List<VideoUniId>): Completable {
        // Several videos go in one request by joining their values with commas; ids a and b are
        // sent as "a,b".
        return gyaoServiceApi.deleteHistory(
            videoUniIdList.joinToString(
                separator = ",",
                transform = { it.value() }
            )
        ).retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getFavorite(
        programFields: ProgramFields,
        streamingAvailabilityFields: StreamingAvailabilityFields,
        sort: String
    ): Single<Pair<List<ProgramJson>, Path?>> {
        return gyaoServiceApi.getFavorite(
            programFields.value,
            null,
            null,
            streamingAvailabilityFields.value,
            sort
        )
            // A Response carries an error status instead of failing with it: a failed status fails, so
            // that the retry below refreshes an expired access token (a guest's 401 stays an empty page).
            .map { failOnErrorStatus(it) }
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val path = parseNextPath(response.headers())
                // Of the failed statuses, only a guest's 401 reaches this point, and its null body
                // becomes an empty list.
                Pair(response.body() ?: emptyList(), path)
            }
    }

    fun putFavorite(programUniId: ProgramUniId): Completable {
        return gyaoServiceApi.putFavorite(programUniId.value())
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun deleteFavorite(programUniId: ProgramUniId): Completable {
        return gyaoServiceApi.deleteFavorite(programUniId.value())
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun deleteFavorites(programUniIdList: List<String>): Completable {
        // Takes raw id strings instead of ProgramUniId and sends them comma-joined to the same
        // endpoint as deleteFavorite, so one request removes all of them.
        return gyaoServiceApi.deleteFavorite(programUniIdList.joinToString(","))
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    // Retries only the first failure caused by an expired access token (HTTP 401)
    @WorkerThread
    fun handleAuthError(currentRetryCount: Int, throwable: Throwable): Boolean {
        // The count is 1 only on the first failure of a subscription, so a request that gets 401
        // again after a refresh fails to the caller instead of looping, and any other error, such
        // as a 500 or an IOException, is never retried here. When the check passes, the listener's
        // Boolean decides: true resubscribes, false lets the 401 through.
        return if (currentRetryCount == 1 && throwable is HttpException && throwable.code() == 401) {
            errorListener.onAccessTokenExpired()
        } else {
            false
        }
    }

    /**
     * The logo and the two player banner fetches use absolute URLs and carry no retry predicate,
     * so any failure, a 401 included, goes straight to the subscriber.
     */
    fun getLogo(): Single<LogoJson> {
        val url = "https://cdn.example/images/app/common/logo/omotenashi.json"
        return gyaoServiceApi.getLogo(url)
    }

    fun getPlayerZubatoku(): Single<PlayerZubatokuJson> {
        val url = "https://cdn.example/dl/ios/zubatoku/playerbanner.json"
        return gyaoServiceApi.getPlayerZubatoku(url)
    }

    fun getPlayerCommerce(): Single<List<PlayerCommerceJson>> {
        val url = "https://cdn.example/dl/app/commerce/playerbanner.json"
        return gyaoServiceApi.getPlayerCommerce(url)
    }

    fun getArrivalsGenresAndFilters(): Single<Pair<List<GenreJson>, List<FilterJson>>> {
        // Genres and filters come back together: the zip fails if either request fails, and a 401
        // retry sends both requests again.
        return Single.zip(
            gyaoServiceApi.getArrivalsGenres(),
            gyaoServiceApi.getArrivalsFilters(),
            BiFunction<List<GenreJson>, List<FilterJson>, Pair<List<GenreJson>, List<FilterJson>>> { genres, filters ->
                Pair(genres, filters)
            }
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getArrivalsVideoList(
        genreId: GenreId,
        filterId: FilterId,
        videoFields: VideoFields
    ): Single<Pair<List<VideoJson>, Path?>> {
        // The literal "videos" is passed beside the genre and filter ids, and the body is read as
        // a list of VideoJson.
        return gyaoServiceApi.getArrivals(
            genreId.value,
            filterId.value,
            "videos",
            videoFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val path = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), path)
            }
    }

    fun getRankingGenresAndFilters(): Single<Pair<List<GenreJson>, List<FilterJson>>> {
        // Pairs the ranking genres and filters the same way getArrivalsGenresAndFilters pairs the
        // arrivals ones.
        return Single.zip(
            gyaoServiceApi.getRankingGenres(),
            gyaoServiceApi.getRankingFilters(),
            BiFunction<List<GenreJson>, List<FilterJson>, Pair<List<GenreJson>, List<FilterJson>>> { genres, filters ->
                Pair(genres, filters)
            }
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getRankingProgramList(
        genreId: GenreId,
        filterId: FilterId,
        programFields: ProgramFields,
        period: Period
    ): Single<Pair<List<ProgramJson>, Path?>> {
        // period.value is forwarded with the fixed "programs", and the two trailing nulls are
        // passed on every call.
        return gyaoServiceApi.getRanking(
            genreId.value,
            filterId.value,
            "programs",
            programFields.value,
            period.value,
            null,
            null
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val path = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), path)
            }
    }

    /**
     * Follows a Path from parseNextPath: leading slashes are stripped first, so "/videos?page=2"
     * is requested as "videos?page=2", and trimStart removes every leading slash, so "//videos"
     * becomes "videos" too. The new response's link header then gives the page after.
     */
    fun getVideoList(path: Path): Single<Pair<List<VideoJson>, Path?>> {
        return gyaoServiceApi.getVideoList(path.value.trimSlash())
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val next = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), next)
            }
    }

    fun getProgramList(path: Path): Single<Pair<List<ProgramJson>, Path?>> {
        // Next pages of favorites and other program lists come through here, stripped as in
        // getVideoList; the returned Path is null once a response carries no next link, which
        // leaves nothing further to fetch.
        return gyaoServiceApi.getProgramList(path.value.trimSlash())
            // As in getFavorite, whose next pages come through here: a failed status fails.
            .map { failOnErrorStatus(it) }
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val next = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), next)
            }
    }

    fun getProgramListBySubGenreId(
        subGenreId: SubGenreId,
        programFields: ProgramFields,
        streamingAvailabilityFields: StreamingAvailabilityFields
    ): Single<Pair<List<ProgramJson>, Path?>> {
        return gyaoServiceApi.getProgramListBySubGenreId(
            subGenreId.value,
            programFields.value,
            null,
            null,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val next = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), next)
            }
    }

    fun getVideoByVideoUniId(
        videoUniId: VideoUniId,
        videoFields: VideoFields,
        streamingAvailabilityFields: StreamingAvailabilityFields
    ): Single<VideoJson> {
        return gyaoServiceApi.getVideoByVideoUniId(
            videoUniId.value(),
            videoFields.value,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getVideoByProgramUniIdAndSlug(
        programUniId: ProgramUniId,
        episodeSlug: EpisodeSlug,
        videoFields: VideoFields
    ): Single<VideoJson> {
        return gyaoServiceApi.getVideoByProgramUniIdAndSlug(
            programUniId.value(),
            episodeSlug.value,
            videoFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getVideoByProgramUniId(
        programUniId: ProgramUniId,
        rentalItemId: RentalItemId?,
        videoFields: VideoFields,
        streamingAvailabilityFields: StreamingAvailabilityFields,
        episodeType: EpisodeType?,
        serviceType: ServiceType?
    ): Single<VideoJson> {
        // The optional rental item, service type and episode type are passed as their value or id
        // when present and as null when absent.
        return gyaoServiceApi.getVideoByProgramUniId(
            programUniId.value(),
            videoFields.value,
            rentalItemId?.value,
            serviceType?.id,
            episodeType?.value,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getProgramByVideoUniId(
        uniId: UniId,
        programFields: ProgramFields,
        streamingAvailabilityFields: StreamingAvailabilityFields,
        serviceType: ServiceType?
    ): Single<ProgramJson> {
        return gyaoServiceApi.getProgramByVideoUniId(
            uniId.value(),
            programFields.value,
            serviceType?.id,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getProgramByVideoUniId(
        uniId: UniId,
        programFields: ProgramFields,
        streamingAvailabilityFields: StreamingAvailabilityFields
    ): Single<ProgramJson> {
        // Unlike the overload above, this one always sends null in the service type slot;
        // otherwise the two build the same request.
        return gyaoServiceApi.getProgramByVideoUniId(
            uniId.value(),
            programFields.value,
            null,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getProgramByProgramUniId(
        uniId: UniId,
        programFields: ProgramFields,
        streamingAvailabilityFields: StreamingAvailabilityFields,
        serviceType: ServiceType?
    ): Single<ProgramJson> {
        return gyaoServiceApi.getProgramByProgramUniId(
            uniId.value(),
            programFields.value,
            serviceType?.id,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getVideoListByProgramUniId(
        programUniId: ProgramUniId,
        videoFields: VideoFields,
        streamingAvailabilityFields: StreamingAvailabilityFields
    ): Single<Pair<List<VideoJson>, Path?>> {
        // The fixed 50 and the two nulls are sent on every call; further pages can be fetched from
        // the returned Path through getVideoList, which reads the same VideoJson type.
        return gyaoServiceApi.getVideoListByProgramUniId(
            programUniId.value(),
            videoFields.value,
            50,
            null,
            null,
            streamingAvailabilityFields.value
        )
            .retry { errorCount, t -> handleAuthError(errorCount, t) }
            .map { response ->
                val next = parseNextPath(response.headers())
                Pair(response.body() ?: emptyList(), next)
            }
    }

    fun getPageUlt(
        resourceName: String,
        id: String?,
        filter: String?,
        queryParams: Map<String, String>?
    ): Single<Map<String, String>> {
        // The branch chooses which named arguments reach getUlt: with both id and filter set all
        // are sent, with id alone filter is dropped, and a filter without an id is ignored, so id
        // = null and filter = "free" take the last branch. A null queryParams is sent as an empty
        // map.
        return when {
            id != null && filter != null -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                id = id,
                filter = filter,
                uljsonpTokens = queryParams ?: emptyMap()
            )
            id != null -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                id = id,
                uljsonpTokens = queryParams ?: emptyMap()
            )
            else -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                uljsonpTokens = queryParams ?: emptyMap()
            )
        }.retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getPageParameter(
        resourceName: String,
        id: String?,
        filter: String?,
        queryParams: Map<String, String>?
    ): Single<Map<String, String>> {
        // Builds the same three-way getUlt request as getPageUlt, including ignoring a filter that
        // comes without an id.
        return when {
            id != null && filter != null -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                id = id,
                filter = filter,
                uljsonpTokens = queryParams ?: emptyMap()
            )
            id != null -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                id = id,
                uljsonpTokens = queryParams ?: emptyMap()
            )
            else -> gyaoServiceApi.getUlt(
                resourceName = resourceName,
                uljsonpTokens = queryParams ?: emptyMap()
            )
        }.retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getPlaybackVideoListByProgramUniId(
        programUniId: ProgramUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episode_types: EpisodeType?
    ): Single<List<PlaybackVideoJson>> {
        // The fixed "id" is sent with the optional service type, rental item and episode type, and
        // each absent one goes as null.
        return gyaoServiceApi.getPlaybackVideoListByProgramUniId(
            programUniId.value(),
            "id",
            serviceType?.id,
            rentalItemId?.value,
            episode_types?.value
        ).retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getPlaybackVideoListByVideoUniId(
        videoUniId: VideoUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episode_types: EpisodeType?
    ): Single<List<PlaybackVideoJson>> {
        return gyaoServiceApi.getPlaybackVideoListByVideoUniId(
            videoUniId.value(),
            "id",
            serviceType?.id,
            rentalItemId?.value,
            episode_types?.value
        ).retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    fun getPlayerRelatedVideoAndPageParameter(
        videoUniId: VideoUniId,
        videoFields: VideoFields,
        streamingAvailabilityFields: StreamingAvailabilityFields,
        episodeSlug: EpisodeSlug?
    ): Single<Triple<VideoJson, AdJson, Map<String, String>>> {
        // Two maps are kept because their contents differ: the ult map carries an extra abtest
        // entry that the ad map does not.
        val adSpaceProp = hashMapOf(
            "streaming_availability" to streamingAvailabilityFields.value,
            "content_type" to "video"
        )
        val ultWidgetProp = hashMapOf(
            "abtest" to "mfn_501",
            "streaming_availability" to streamingAvailabilityFields.value,
            "content_type" to "video"
        )
        // The slug goes into both maps or into neither, so the ad and ult requests describe the
        // same episode; with a null slug each map keeps only its streaming and content type
        // entries, plus abtest for ult.
        if (episodeSlug != null) {
            adSpaceProp["episode_slug"] = episodeSlug.value
            ultWidgetProp["episode_slug"] = episodeSlug.value
        }
        // All three requests must succeed before the Triple is emitted; one failure fails the
        // whole Single, and a 401 retry resends the video, ad and ult requests together.
        return Single.zip(
            gyaoServiceApi.getVideoByVideoUniId(
                videoUniId.value(),
                videoFields.value,
                streamingAvailabilityFields.value
            ),
            gyaoServiceApi.getAds(
                space = "players",
                id = videoUniId.value(),
                queryParams = adSpaceProp
            ),
            gyaoServiceApi.getUlt(
                resourceName = "players",
                id = videoUniId.value(),
                uljsonpTokens = ultWidgetProp
            ),
            Function3<VideoJson, AdJson, Map<String, String>, Triple<VideoJson, AdJson, Map<String, String>>> { video, ad, ult ->
                Triple(video, ad, ult)
            }
        ).retry { errorCount, t -> handleAuthError(errorCount, t) }
    }

    // A failed status fails, except a guest's 401 (no Authorization sent), which stays an empty page.
    private fun <T> failOnErrorStatus(response: retrofit2.Response<T>): retrofit2.Response<T> =
        if (!response.isSuccessful && (response.code() != 401 || response.raw().request.header("Authorization") != null)) throw HttpException(response) else response

    fun parseNextPath(headers: Headers): Path? {
        // OkHttp looks headers up without regard to case, so a header named Link matches too, and
        // when several link headers are present only the last one is read.
        val linkHeader = headers["link"] ?: return null

        // find takes the first target whose own entry reaches rel=next before a comma: for
        // </p?page=1>; rel="prev", </p?page=3>; rel="next" the first entry stops at its comma, so
        // the capture is "/p?page=3".
        val matcher = linkPattern.matcher(linkHeader)

        // With no rel=next entry the match fails, link stays null and the method returns null.
        var link: String? = if (matcher.find()) matcher.group(1) else null
        if (link != null && link.isEmpty()) {
            link = null
        }

        return (link)?.let { Path(it) }
    }

    companion object {
        /**
         * The match captures the bracketed target of the link whose rel is next, stopping at the
         * first '>'. For "</videos?page=2>; rel=\"next\"" it yields "/videos?page=2".
         */
        private val linkPattern = Pattern.compile("<([^>]+)>[^,]*rel=\"?next\\b")
    }
}

// 先頭の「/」を省く
internal fun String.trimSlash() = trimStart('/')
