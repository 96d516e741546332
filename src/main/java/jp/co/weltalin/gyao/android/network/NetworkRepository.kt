/*
 * Defines the contract that other layers use to load videos, programs, genres, rankings,
 * calendars, user lists, rentals, push registration and page tracking data. Reads are RxJava3
 * Single values and writes are Completable values, typed with domain models rather than JSON.
 * Generic methods take a Class<T>, so the caller chooses the type that each returned item is
 * produced as. Many lists come wrapped in PagingList. Some list kinds can be reached either from
 * ids or from a paging Path. No method here depends on another having been called first.
 */
package jp.co.weltalin.gyao.android.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsFilter
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarGenre
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import jp.co.weltalin.gyao.android.core.domain.model.device.DeviceId
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageUserType
import jp.co.weltalin.gyao.android.core.domain.model.paging.PagingList
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.program.EpisodeSlug
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingFilter
import jp.co.weltalin.gyao.android.core.domain.model.ranking.RankingGenre
import jp.co.weltalin.gyao.android.core.domain.model.rental.PurchaseType
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalSubscriptionHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonType
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.user.User
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType
import jp.co.weltalin.gyao.android.core.domain.model.video.Playbacks
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.watchlist.SortOrder
import jp.co.weltalin.gyao.android.network.aggregator.registration.RegisterMutation
import jp.co.weltalin.gyao.android.network.aggregator.registration.UnregisterMutation

import kotlin.Pair
import kotlin.Triple

/**
 * A Single emits exactly one value or an error. A Completable signals only success or error, so
 * the put, set and delete methods give callers nothing back except completion.
 */
interface NetworkRepository {
    /**
     * The Class<T> argument is how T reaches the implementation at run time, because Kotlin
     * generic type arguments are erased. The video is produced as an instance of that class.
     */
    fun <T : Any> getVideoByVideoUniId(
        videoUniId: VideoUniId,
        clazz: Class<T>
    ): Single<T>

    /**
     * rentalItemId, episodeType and serviceType are each nullable, so a caller can leave any of
     * them out and still get one video for the program.
     */
    fun <T : Any> getVideoByProgramUniId(
        programUniId: ProgramUniId,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?,
        serviceType: ServiceType?,
        clazz: Class<T>
    ): Single<T>

    /**
     * Finds one episode by the pair of program id and EpisodeSlug instead of by a VideoUniId.
     */
    fun <T : Any> getVideoByProgramUniIdAndSlug(
        programUniId: ProgramUniId,
        episodeSlug: EpisodeSlug,
        clazz: Class<T>
    ): Single<T>

    /**
     * Starts from a paging Path instead of ids and emits the items of that page as T inside a
     * PagingList.
     */
    fun <T : Any> getVideoList(path: Path, clazz: Class<T>): Single<PagingList<T>>

    fun <T : Any> getVideoListByProgramUniId(
        programUniId: ProgramUniId,
        clazz: Class<T>
    ): Single<PagingList<T>>

    /**
     * Accepts the wider UniId type rather than ProgramUniId. serviceType may be null.
     */
    fun <T : Any> getProgram(uniId: UniId, serviceType: ServiceType?, clazz: Class<T>): Single<T>

    fun getComingSoonType(): Single<List<ComingSoonType>>

    fun getComingSoon(comingSoonId: String): Single<List<ComingSoonItem>>

    fun getTitleSuggestItems(query: String): Single<TitleSuggestItems>

    /**
     * Both lists arrive in one Pair within a single emission, so a caller receives neither the
     * genres nor the filters until both are available.
     */
    fun getArrivalsGenresAndFilters(): Single<Pair<List<ArrivalsGenre>, List<ArrivalsFilter>>>

    fun <T : Any> getArrivalsVideoList(
        genreId: GenreId,
        filterId: FilterId,
        clazz: Class<T>
    ): Single<PagingList<T>>

    /**
     * Has the same combined shape as getArrivalsGenresAndFilters: genres first in the Pair,
     * filters second.
     */
    fun getRankingGenresAndFilters(): Single<Pair<List<RankingGenre>, List<RankingFilter>>>

    /**
     * Each ranked item comes paired with a Boolean. The Path overload below returns the identical
     * PagingList<Pair<T, Boolean>> shape, so results from either call can go into the same list.
     */
    fun <T : Any> getRankingProgramList(
        genreId: GenreId,
        filterId: FilterId,
        period: Period,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>>

    fun <T : Any> getRankingProgramList(path: Path, clazz: Class<T>): Single<PagingList<Pair<T, Boolean>>>

    fun getGenres(): Single<List<Genre>>

    fun getSubGenres(genreId: GenreId): Single<List<SubGenre>>

    /**
     * Returns items paired with a Boolean, the same shape as the ranking lists and
     * getProgramListWithFavorite.
     */
    fun <T : Any> getProgramListBySubGenreId(
        subGenreId: SubGenreId,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>>

    /**
     * Yields plain T items from a Path. getProgramListWithFavorite takes the same inputs but pairs
     * each item with a Boolean.
     */
    fun <T : Any> getProgramList(path: Path, clazz: Class<T>): Single<PagingList<T>>

    fun <T : Any> getProgramListWithFavorite(path: Path, clazz: Class<T>): Single<PagingList<Pair<T, Boolean>>>

    /**
     * Emits the calendar sections together with a PageUlt, so the tracking data and the content
     * arrive in one emission.
     */
    fun getCalendar(genreId: GenreId): Single<Pair<List<CalendarSection>, PageUlt>>

    fun getCalendarGenres(): Single<List<CalendarGenre>>

    /**
     * limit is nullable, so a caller can request the feature modules without passing a count.
     */
    fun getFeature(genreId: GenreId, limit: Int?): Single<List<FeatureModule>>

    fun getUser(): Single<User>

    fun getDeviceList(): Single<List<Device>>

    fun <T : Any> getHistory(clazz: Class<T>): Single<PagingList<T>>

    /**
     * sortOrder is the only input besides clazz that shapes the list, setting the order of the
     * returned favorites.
     */
    fun <T : Any> getFavorite(
        sortOrder: SortOrder,
        clazz: Class<T>
    ): Single<PagingList<T>>

    fun putFavorite(programUniId: ProgramUniId): Completable

    /**
     * Takes the desired state as a Boolean, so one method covers both directions, whereas
     * putFavorite and deleteFavorite each handle only one.
     */
    fun setFavorite(programUniId: ProgramUniId, isFavorite: Boolean): Completable

    /**
     * Answers with a single Boolean for one UniId rather than returning the favorites list.
     */
    fun isFavoriteProgram(uniId: UniId): Single<Boolean>

    fun deleteFavorite(programUniId: ProgramUniId): Completable

    /**
     * Takes raw String ids rather than ProgramUniId values, unlike deleteFavorite, which removes
     * exactly one program.
     */
    fun deleteFavorites(programUniIdList: List<String>): Completable

    /**
     * Removes several history entries in one call. deleteAllHistory clears them all and needs no
     * ids.
     */
    fun deleteHistory(ids: List<VideoUniId>): Completable

    fun deleteAllHistory(): Completable

    /**
     * Saves the playback position, in seconds, as the video's watch history.
     */
    fun putHistory(videoUniId: VideoUniId, sec: Int): Completable

    fun deleteDeviceById(deviceId: DeviceId): Completable

    /**
     * Starts from a video id, whereas getPlaybackVideoListByProgramUniId below starts from a
     * program id. Both return Playbacks, and the three filters may each be null.
     */
    fun getPlaybackVideoListByVideoUniId(
        videoUniId: VideoUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?
    ): Single<Playbacks>

    fun getPlaybackVideoListByProgramUniId(
        programUniId: ProgramUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?
    ): Single<Playbacks>

    /**
     * Takes a token string and emits the result type of the registration mutation.
     * unregisterForPushNotification below mirrors it for removal.
     */
    fun registerForPushNotification(token: String): Single<RegisterMutation.RegisterForPushNotification>

    fun unregisterForPushNotification(token: String): Single<UnregisterMutation.UnregisterForPushNotification>

    fun getAppMessage(userType: AppMessageUserType): Single<List<AppMessage>>

    /**
     * Takes a resource name, an id and an optional filter; queryParams may be null. The overload
     * below takes only a resource name and parameters.
     */
    fun getPageParameter(
        resourceName: String,
        id: String,
        filter: String?,
        queryParams: Map<String, String>?
    ): Single<PageParameter>

    fun getPageParameter(
        resourceName: String,
        queryParams: Map<String, String>?
    ): Single<PageParameter>

    /**
     * UL3パラメータを取得
     * @param resourceName リソース名
     */
    fun getPageUlt(
        resourceName: String,
        id: String,
        filter: String?,
        queryParams: Map<String, String>?
    ): Single<PageUlt>

    fun getRentalProgram(id: String, device: RentalPlayDevice): Single<RentalProgram>

    /**
     * Pages with a count, first, and a nullable after string. filter restricts the results by
     * PurchaseType.
     */
    fun getRentalHistory(
        first: Int,
        after: String?,
        filter: List<PurchaseType>
    ): Single<RentalHistory>

    /**
     * Uses the same paging inputs as getRentalHistory, without the PurchaseType filter, and
     * returns the same RentalHistory type.
     */
    fun getRentalContents(
        first: Int,
        after: String?,
    ): Single<RentalHistory>

    /**
     * Pages the contents of one subscription pack, addressed by SubscriptionPackId, with the same
     * first and after inputs as the rental history methods.
     */
    fun getRentalSubscriptionTitleContents(
        subscriptionPackId: SubscriptionPackId,
        first: Int,
        after: String?
    ): Single<RentalSubscriptionHistory>

    /**
     * Unlike the rental history methods, pages with limit and offset integers and returns a plain
     * List rather than a history object.
     */
    fun getEpisodeVideoPaging(
        id: String,
        device: RentalPlayDevice,
        limit: Int,
        offset: Int
    ): Single<List<EpisodeVideo>>

    fun getPickedCollection(): Single<List<PickedCollection>>

    fun getPlayerCommerce(): Single<PlayerBannerItem.PlayerCommerces>

    /**
     * Emits a Triple, so the related item as T, its PageParameter and an AdPosition arrive
     * together in one value. episodeSlug may be null.
     */
    fun <T : Any> getPlayerRelatedVideoAndPageParameter(
        videoUniId: VideoUniId,
        episodeSlug: EpisodeSlug?,
        clazz: Class<T>
    ): Single<Triple<T, PageParameter, AdPosition>>

    fun getPlayerZubatoku(): Single<PlayerBannerItem.PlayerZubatoku>

    fun getRepresentedSinglePack(fullPackId: String, ): Single<RepresentedSinglePack>

    fun getRepresentedSinglePackAll(fullPackId: String, ): Single<RepresentedSinglePackAll>

    /**
     * Requires a non-null cursor string and a size, unlike the rental history methods, where the
     * cursor may be null.
     */
    fun getRepresentedSinglePackTitleRelatedPacks(
        fullPackId: String,
        cursor: String,
        size: Int
    ): Single<RelatedPackData>

    fun getRepresentedTrailerPack(fullPackId: String, ): Single<RepresentedTrailerPack>

    fun getRepresentedTrailerPackAll(fullPackId: String, ): Single<RepresentedTrailerPackAll>
}
