/*
 * Adapts two backends, apiFacade and apolloClientFacade, to the NetworkRepository interface. Most
 * apiFacade calls are followed by a map step that turns raw results into domain objects, either
 * through a fixed mapper or, for the generic methods, through ProgramJsonMapper or VideoJsonMapper
 * and then convert into the caller's class T. In those generic methods the field set requested
 * from apiFacade is also built from clazz, so one class argument drives both what is fetched and
 * what is built. Paged results arrive as pairs whose second element is passed unchanged into
 * PagingList. Most apolloClientFacade calls are returned as is, and the class keeps no mutable
 * state of its own.
 */
package jp.co.weltalin.gyao.android.app.sd.data.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsFilter
import jp.co.weltalin.gyao.android.core.domain.model.arrivals.ArrivalsGenre
import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarGenre
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import jp.co.weltalin.gyao.android.core.domain.model.device.DeviceId
import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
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
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.ApolloClientFacade
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.android.network.aggregator.registration.RegisterMutation
import jp.co.weltalin.gyao.android.network.aggregator.registration.UnregisterMutation
import jp.co.weltalin.gyao.android.network.mapper.ArrivalsFilterMapper
import jp.co.weltalin.gyao.android.network.mapper.ArrivalsGenreMapper
import jp.co.weltalin.gyao.android.network.mapper.CalendarGenreMapper
import jp.co.weltalin.gyao.android.network.mapper.FeatureMapper
import jp.co.weltalin.gyao.android.network.mapper.CalendarMapper
import jp.co.weltalin.gyao.android.network.mapper.ClassMapper
import jp.co.weltalin.gyao.android.network.mapper.ComingSoonMapper
import jp.co.weltalin.gyao.android.network.mapper.ComingSoonTypeMapper
import jp.co.weltalin.gyao.android.network.mapper.DeviceMapper
import jp.co.weltalin.gyao.android.network.mapper.GenreMapper
import jp.co.weltalin.gyao.android.network.mapper.PlaybacksMapper
import jp.co.weltalin.gyao.android.network.mapper.PlayerCommercesMapper
import jp.co.weltalin.gyao.android.network.mapper.PlayerZubatokuMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper
import jp.co.weltalin.gyao.android.network.mapper.RankingFilterMapper
import jp.co.weltalin.gyao.android.network.mapper.RankingGenreMapper
import jp.co.weltalin.gyao.android.network.mapper.SubGenreMapper
import jp.co.weltalin.gyao.android.network.mapper.UserMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper
import jp.co.weltalin.gyao.android.network.field.ProgramFields
import jp.co.weltalin.gyao.android.network.field.StreamingAvailabilityFields
import jp.co.weltalin.gyao.android.network.field.VideoFields

/**
 * Holds only the three injected collaborators; authManager is read only by getUser, to decide
 * whether the network is contacted at all.
 */
class NetworkRepositoryImpl(
    private val apiFacade: ApiFacade,
    private val authManager: AuthManager,
    private val apolloClientFacade: ApolloClientFacade
) : NetworkRepository {
    /**
     * Feature categories come straight from apolloClientFacade with no mapping here.
     */
    override fun getPickedCollection(): Single<List<PickedCollection>> {
        return apolloClientFacade.getFeatureCategories()
    }

    /**
     * Ranking variant keyed by genre, filter and period; each program is returned with its
     * favorite flag, and a null favorite in the JSON becomes false, so a program whose favorite
     * field is missing reads as not favorited.
     */
    override fun <T : Any> getRankingProgramList(
        genreId: GenreId,
        filterId: FilterId,
        period: Period,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>> {
        return apiFacade.getRankingProgramList(
            genreId,
            filterId,
            ProgramFields.from(clazz),
            period
        ).map {
            // it.first holds the program JSON items and it.second the paging data; only the items
            // are rewritten, so the paging data reaches the caller unchanged.
            PagingList(
                it.first.map { json -> Pair(convert(ProgramJsonMapper(json), clazz), json.favorite ?: false) },
                it.second
            )
        }
    }

    /**
     * Maps both halves of the pair separately; the genre list and the filter list keep their own
     * order and lengths.
     */
    override fun getRankingGenresAndFilters(): Single<Pair<List<RankingGenre>, List<RankingFilter>>> {
        return apiFacade.getRankingGenresAndFilters().map {
            Pair(
                it.first.map { genre -> RankingGenreMapper(genre) },
                it.second.map { filter -> RankingFilterMapper(filter) }
            )
        }
    }

    /**
     * Same shape as the ranking call but for videos: the field set comes from
     * VideoFields.from(clazz) and each item goes through VideoJsonMapper before convert, with no
     * favorite flag attached.
     */
    override fun <T : Any> getArrivalsVideoList(
        genreId: GenreId,
        filterId: FilterId,
        clazz: Class<T>
    ): Single<PagingList<T>> {
        return apiFacade.getArrivalsVideoList(
            genreId,
            filterId,
            VideoFields.from(clazz)
        ).map {
            PagingList(
                it.first.map { json -> convert(VideoJsonMapper(json), clazz) },
                it.second
            )
        }
    }

    /**
     * Arrivals counterpart of getRankingGenresAndFilters, using the arrivals mappers for each half
     * of the pair.
     */
    override fun getArrivalsGenresAndFilters(): Single<Pair<List<ArrivalsGenre>, List<ArrivalsFilter>>> {
        return apiFacade.getArrivalsGenresAndFilters().map {
            Pair(
                it.first.map { genre -> ArrivalsGenreMapper(genre) },
                it.second.map { filter -> ArrivalsFilterMapper(filter) }
            )
        }
    }

    /**
     * Fetches by a ready-made Path rather than by IDs, so no field set or availability filter is
     * passed here; whatever the path selects is what gets converted.
     */
    override fun <T : Any> getProgramListWithFavorite(
        path: Path,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>> {
        return apiFacade.getProgramList(path)
            .map {
                PagingList(
                    it.first.map { json -> Pair(convert(ProgramJsonMapper(json), clazz), json.favorite ?: false) },
                    it.second
                )
            }
    }

    /**
     * Path-based overload of getRankingProgramList; its body matches getProgramListWithFavorite,
     * pairing each converted program with favorite ?: false.
     */
    override fun <T : Any> getRankingProgramList(
        path: Path,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>> {
        return apiFacade.getProgramList(path)
            .map {
                PagingList(
                    it.first.map { json -> Pair(convert(ProgramJsonMapper(json), clazz), json.favorite ?: false) },
                    it.second
                )
            }
    }

    /**
     * Path-based program list without the favorite flag; items are only converted, so a caller
     * that needs favorites must use getProgramListWithFavorite instead.
     */
    override fun <T : Any> getProgramList(
        path: Path,
        clazz: Class<T>
    ): Single<PagingList<T>> {
        return apiFacade.getProgramList(path)
            .map {
                PagingList(
                    it.first.map { json -> convert(ProgramJsonMapper(json), clazz) },
                    it.second
                )
            }
    }

    /**
     * Lists a program's videos, restricting streaming availability to AVAILABLE and NOT_YET, so
     * expired videos are not requested here.
     */
    override fun <T : Any> getVideoListByProgramUniId(
        programUniId: ProgramUniId,
        clazz: Class<T>
    ): Single<PagingList<T>> {
        return apiFacade.getVideoListByProgramUniId(
            programUniId,
            VideoFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET
            )
        ).map {
            PagingList(
                it.first.map { json -> convert(VideoJsonMapper(json), clazz) },
                it.second
            )
        }
    }

    /**
     * Path-based video list; as with getProgramList(path, clazz) no field set is passed, only the
     * conversion to clazz.
     */
    override fun <T : Any> getVideoList(
        path: Path,
        clazz: Class<T>
    ): Single<PagingList<T>> {
        return apiFacade.getVideoList(path)
            .map {
                PagingList(
                    it.first.map { json -> convert(VideoJsonMapper(json), clazz) },
                    it.second
                )
            }
    }

    /**
     * Chooses the facade call by the runtime subtype of uniId; serviceType may be null and is
     * forwarded as is in both branches.
     */
    override fun <T : Any> getProgram(
        uniId: UniId,
        serviceType: ServiceType?,
        clazz: Class<T>
    ): Single<T> {
        // A program ID asks for AVAILABLE, NOT_YET and EXPIRED programs, so a program whose
        // streaming has ended can still be loaded by its own ID.
        return if (uniId is UniId.ByProgram) {
            apiFacade.getProgramByProgramUniId(
                uniId,
                ProgramFields.from(clazz),
                StreamingAvailabilityFields.from(
                    StreamingAvailabilityFields.Param.AVAILABLE,
                    StreamingAvailabilityFields.Param.NOT_YET,
                    StreamingAvailabilityFields.Param.EXPIRED
                ),
                serviceType
            ).map { convert(ProgramJsonMapper(it), clazz) }
        } else {
            // Any other UniId is treated as a video ID and resolved to its program, with EXPIRED
            // left out of the availability set.
            apiFacade.getProgramByVideoUniId(
                uniId,
                ProgramFields.from(clazz),
                StreamingAvailabilityFields.from(
                    StreamingAvailabilityFields.Param.AVAILABLE,
                    StreamingAvailabilityFields.Param.NOT_YET
                ),
                serviceType
            ).map { convert(ProgramJsonMapper(it), clazz) }
        }
    }

    /**
     * Reuses the program lookups but requests only the favorite field; favorite!! throws
     * NullPointerException inside the Single if the response carries no favorite value, so the
     * Single fails rather than emitting false.
     */
    override fun isFavoriteProgram(uniId: UniId): Single<Boolean> {
        return if (uniId is UniId.ByProgram) {
            apiFacade.getProgramByProgramUniId(
                uniId,
                ProgramFields("favorite"),
                StreamingAvailabilityFields.from(
                    StreamingAvailabilityFields.Param.AVAILABLE,
                    StreamingAvailabilityFields.Param.NOT_YET,
                    StreamingAvailabilityFields.Param.EXPIRED
                ),
                null
            ).map { it.favorite!! }
        } else {
            // This branch calls getProgramByVideoUniId without a serviceType argument, unlike
            // getProgram, and again omits EXPIRED from the availability set.
            apiFacade.getProgramByVideoUniId(
                uniId,
                ProgramFields("favorite"),
                StreamingAvailabilityFields.from(
                    StreamingAvailabilityFields.Param.AVAILABLE,
                    StreamingAvailabilityFields.Param.NOT_YET
                )
            ).map { it.favorite!! }
        }
    }

    /**
     * true adds the program with putFavorite; false removes it through the bulk deleteFavorites
     * call, not deleteFavorite.
     */
    override fun setFavorite(programUniId: ProgramUniId, isFavorite: Boolean): Completable {
        return if (isFavorite) {
            apiFacade.putFavorite(programUniId)
        } else {
            // Wraps the single ID's string value in a one-element list to fit the bulk delete
            // signature.
            apiFacade.deleteFavorites(listOf(programUniId.value()))
        }
    }

    /**
     * FeatureMapper is passed directly as the mapping function for each element of the returned
     * list.
     */
    override fun getFeature(genreId: GenreId, limit: Int?): Single<List<FeatureModule>> {
        return apiFacade.getFeature(genreId, limit).map { it.map(FeatureMapper) }
    }

    override fun getCalendarGenres(): Single<List<CalendarGenre>> {
        return apiFacade.getCalendarGenres().map {
            it.map { genre -> CalendarGenreMapper(genre) }
        }
    }

    /**
     * The second element from the facade is wrapped in PageUlt before being paired with the mapped
     * sections.
     */
    override fun getCalendar(genreId: GenreId): Single<Pair<List<CalendarSection>, PageUlt>> {
        return apiFacade.getCalendar(genreId)
            .map {
                Pair(
                    it.first.map { section -> CalendarMapper(section) },
                    PageUlt(it.second)
                )
            }
    }

    /**
     * One GenreMapper call per item; an empty response yields an empty list.
     */
    override fun getGenres(): Single<List<Genre>> {
        return apiFacade.getGenres().map {
            it.map { genre -> GenreMapper(genre) }
        }
    }

    /**
     * Sub-genres are fetched for one parent genre and mapped one by one with SubGenreMapper.
     */
    override fun getSubGenres(genreId: GenreId): Single<List<SubGenre>> {
        return apiFacade.getSubGenres(genreId).map {
            it.map { subGenre -> SubGenreMapper(subGenre) }
        }
    }

    /**
     * Combines the video, page parameter and ad positions from one facade call; episodeSlug may be
     * null and is forwarded unchanged.
     */
    override fun <T : Any> getPlayerRelatedVideoAndPageParameter(
        videoUniId: VideoUniId,
        episodeSlug: EpisodeSlug?,
        clazz: Class<T>
    ): Single<Triple<T, PageParameter, AdPosition>> {
        return apiFacade.getPlayerRelatedVideoAndPageParameter(
            videoUniId,
            VideoFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET
            ),
            episodeSlug
        ).map {
            // Reorders the facade triple: its first element becomes the converted video, its third
            // becomes the PageParameter and the positions of its second become the AdPosition, so
            // the result order differs from the source order.
            Triple(
                convert(VideoJsonMapper(it.first), clazz),
                PageParameter(PageUlt(it.third)),
                AdPosition(it.second.positions)
            )
        }
    }

    /**
     * Overload without an ID: id and filter are sent as null, and only resourceName and the
     * optional query map vary.
     */
    override fun getPageParameter(resourceName: String, queryParams: Map<String, String>?): Single<PageParameter> {
        return apiFacade.getPageParameter(resourceName, null, null, queryParams)
            .map { PageParameter(PageUlt(it)) }
    }

    /**
     * All three optional arguments are forwarded unchanged, so null leaves the choice to
     * apiFacade; the response goes through PlaybacksMapper.
     */
    override fun getPlaybackVideoListByVideoUniId(
        videoUniId: VideoUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?
    ): Single<Playbacks> {
        return apiFacade.getPlaybackVideoListByVideoUniId(
            videoUniId,
            serviceType,
            rentalItemId,
            episodeType
        ).map {
            PlaybacksMapper(it)
        }
    }

    /**
     * Same as the video-ID playback call but keyed by program ID; both return Playbacks built by
     * PlaybacksMapper.
     */
    override fun getPlaybackVideoListByProgramUniId(
        programUniId: ProgramUniId,
        serviceType: ServiceType?,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?
    ): Single<Playbacks> {
        return apiFacade.getPlaybackVideoListByProgramUniId(
            programUniId,
            serviceType,
            rentalItemId,
            episodeType
        ).map {
            PlaybacksMapper(it)
        }
    }

    /**
     * Single video lookup limited to AVAILABLE and NOT_YET, then converted into clazz through
     * VideoJsonMapper.
     */
    override fun <T : Any> getVideoByVideoUniId(
        videoUniId: VideoUniId,
        clazz: Class<T>
    ): Single<T> {
        return apiFacade.getVideoByVideoUniId(
            videoUniId,
            VideoFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET
            )
        ).map { convert(VideoJsonMapper(it), clazz) }
    }

    override fun <T : Any> getVideoByProgramUniIdAndSlug(
        programUniId: ProgramUniId,
        episodeSlug: EpisodeSlug,
        clazz: Class<T>
    ): Single<T> {
        // Unlike the other single-video lookups, no StreamingAvailabilityFields are passed; only
        // the field set from clazz is sent with the program ID and slug.
        return apiFacade.getVideoByProgramUniIdAndSlug(programUniId, episodeSlug, VideoFields.from(clazz))
            .map { convert(VideoJsonMapper(it), clazz) }
    }

    /**
     * Note the argument order sent to apiFacade differs from this method's own: rentalItemId comes
     * before the field set, and episodeType and serviceType come last.
     */
    override fun <T : Any> getVideoByProgramUniId(
        programUniId: ProgramUniId,
        rentalItemId: RentalItemId?,
        episodeType: EpisodeType?,
        serviceType: ServiceType?,
        clazz: Class<T>
    ): Single<T> {
        return apiFacade.getVideoByProgramUniId(
            programUniId,
            rentalItemId,
            VideoFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET
            ),
            episodeType,
            serviceType
        ).map { convert(VideoJsonMapper(it), clazz) }
    }

    /**
     * Fetches the player commerce banner and maps it with PlayerCommercesMapper into its
     * PlayerBannerItem subtype.
     */
    override fun getPlayerCommerce(): Single<PlayerBannerItem.PlayerCommerces> {
        return apiFacade.getPlayerCommerce().map { PlayerCommercesMapper(it) }
    }

    /**
     * Zubatoku banner; mapped with PlayerZubatokuMapper into its own PlayerBannerItem subtype.
     */
    override fun getPlayerZubatoku(): Single<PlayerBannerItem.PlayerZubatoku> {
        return apiFacade
            .getPlayerZubatoku()
            .map { PlayerZubatokuMapper(it) }
    }

    /**
     * Each coming-soon type from the facade is mapped one to one with ComingSoonTypeMapper.
     */
    override fun getComingSoonType(): Single<List<ComingSoonType>> {
        return apiFacade.getComingSoonType().map {
            it.map { type -> ComingSoonTypeMapper(type) }
        }
    }

    /**
     * Only it.first is mapped; the second element of the facade result is dropped, so the caller
     * receives a plain list without paging data.
     */
    override fun getComingSoon(comingSoonId: String): Single<List<ComingSoonItem>> {
        return apiFacade.getComingSoon(comingSoonId).map {
            it.first.map { item -> ComingSoonMapper(item) }
        }
    }

    /**
     * Sub-genre listing with favorite flags; availability is AVAILABLE and NOT_YET, and a missing
     * favorite again maps to false.
     */
    override fun <T : Any> getProgramListBySubGenreId(
        subGenreId: SubGenreId,
        clazz: Class<T>
    ): Single<PagingList<Pair<T, Boolean>>> {
        return apiFacade.getProgramListBySubGenreId(
            subGenreId,
            ProgramFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET
            )
        ).map {
            PagingList(
                it.first.map { json -> Pair(convert(ProgramJsonMapper(json), clazz), json.favorite ?: false) },
                it.second
            )
        }
    }

    /**
     * Delegates directly to apolloClientFacade; no mapping or filtering by userType happens here.
     */
    override fun getAppMessage(userType: AppMessageUserType): Single<List<AppMessage>> {
        return apolloClientFacade.getAppMessage(userType)
    }

    /**
     * Wraps the map returned by the facade in PageUlt; filter and queryParams may be null and are
     * passed through.
     */
    override fun getPageUlt(resourceName: String, id: String, filter: String?, queryParams: Map<String, String>?): Single<PageUlt> {
        return apiFacade
            .getPageUlt(
                resourceName,
                id,
                filter,
                queryParams
            )
            .map { pageUltMap ->
                PageUlt(pageUltMap)
            }
    }

    /**
     * Same facade call as the two-argument overload, but with an explicit id and filter, and the
     * result is wrapped one level further as PageParameter(PageUlt(...)).
     */
    override fun getPageParameter(resourceName: String, id: String, filter: String?, queryParams: Map<String, String>?): Single<PageParameter> {
        return apiFacade
            .getPageParameter(
                resourceName,
                id,
                filter,
                queryParams
            )
            .map { PageParameter(PageUlt(it)) }
    }

    /**
     * Favorites include EXPIRED programs, so titles whose streaming has ended still appear; the
     * sort order is sent as sortOrder.value.
     */
    override fun <T : Any> getFavorite(
        sortOrder: SortOrder,
        clazz: Class<T>
    ): Single<PagingList<T>> {
        return apiFacade.getFavorite(
            ProgramFields.from(clazz),
            StreamingAvailabilityFields.from(
                StreamingAvailabilityFields.Param.AVAILABLE,
                StreamingAvailabilityFields.Param.NOT_YET,
                StreamingAvailabilityFields.Param.EXPIRED
            ),
            sortOrder.value
        ).map {
            PagingList(
                it.first.map { json -> convert(ProgramJsonMapper(json), clazz) },
                it.second
            )
        }
    }

    /**
     * Viewing history items are videos, so the field set comes from VideoFields and conversion
     * goes through VideoJsonMapper.
     */
    override fun <T : Any> getHistory(clazz: Class<T>): Single<PagingList<T>> {
        return apiFacade.getHistory(VideoFields.from(clazz))
            .map {
                PagingList(
                    it.first.map { json -> convert(VideoJsonMapper(json), clazz) },
                    it.second
                )
            }
    }

    /**
     * The history mutations return the facade Completable directly; completion or error is
     * whatever apiFacade emits.
     */
    override fun deleteHistory(ids: List<VideoUniId>): Completable {
        return apiFacade.deleteHistory(ids)
    }

    /**
     * Records a playback position; sec is forwarded unchanged, with no range check in this method.
     */
    override fun putHistory(videoUniId: VideoUniId, sec: Int): Completable {
        return apiFacade.putHistory(videoUniId, sec)
    }

    override fun deleteAllHistory(): Completable {
        return apiFacade.deleteAllHistory()
    }

    override fun getDeviceList(): Single<List<Device>> {
        return apiFacade.getDeviceList().map {
            it.map { device -> DeviceMapper(device) }
        }
    }

    /**
     * Deletes one device by ID with no local list update; callers reload through getDeviceList if
     * needed.
     */
    override fun deleteDeviceById(deviceId: DeviceId): Completable {
        return apiFacade.deleteDevice(deviceId)
    }

    override fun deleteFavorite(programUniId: ProgramUniId): Completable {
        return apiFacade.deleteFavorite(programUniId)
    }

    /**
     * Takes raw string IDs rather than ProgramUniId, the same form setFavorite builds with
     * value().
     */
    override fun deleteFavorites(programUniIdList: List<String>): Completable {
        return apiFacade.deleteFavorites(programUniIdList)
    }

    override fun putFavorite(programUniId: ProgramUniId): Completable {
        return apiFacade.putFavorite(programUniId)
    }

    /**
     * Unwraps the response data with two !! steps; a null data or a null
     * registerForPushNotification result throws inside map, so the Single errors.
     */
    override fun registerForPushNotification(token: String): Single<RegisterMutation.RegisterForPushNotification> {
        return apolloClientFacade.registerForPushNotification(token)
            .map { it.data!!.registerForPushNotification()!! }
    }

    /**
     * Mirror of registerForPushNotification with the same double !! unwrapping.
     */
    override fun unregisterForPushNotification(token: String): Single<UnregisterMutation.UnregisterForPushNotification> {
        return apolloClientFacade.unregisterForPushNotification(token)
            .map { it.data!!.unregisterForPushNotification()!! }
    }

    /**
     * When not logged in, no request is made and a fixed logged-out User is emitted at once.
     */
    override fun getUser(): Single<User> {
        return if (authManager.isLogin()) {
            apiFacade.getUser().map { UserMapper(it) }
        } else {
            Single.just(User.asLogout)
        }
    }

    /**
     * Pages with first and after; after is null for the first page, and the values go straight to
     * apolloClientFacade.
     */
    override fun getRentalContents(first: Int, after: String?): Single<RentalHistory> {
        return apolloClientFacade.getRentalContents(first, after)
    }

    /**
     * Rental contents within one subscription pack, paged the same way as getRentalContents.
     */
    override fun getRentalSubscriptionTitleContents(
        subscriptionPackId: SubscriptionPackId,
        first: Int,
        after: String?
    ): Single<RentalSubscriptionHistory> {
        return apolloClientFacade.getRentalSubscriptionTitleContents(
            subscriptionPackId,
            first,
            after
        )
    }

    /**
     * Offset-based paging, unlike the cursor-based rental history calls; limit and offset are
     * forwarded unchanged.
     */
    override fun getEpisodeVideoPaging(
        id: String,
        device: RentalPlayDevice,
        limit: Int,
        offset: Int
    ): Single<List<EpisodeVideo>> {
        return apolloClientFacade.getEpisodeVideoPaging(id, device, limit, offset)
    }

    override fun getRepresentedTrailerPack(fullPackId: String): Single<RepresentedTrailerPack> {
        return apolloClientFacade.getRepresentedTrailerPack(fullPackId)
    }

    /**
     * Cursor is non-null here, so this call has no form for the first page without a cursor.
     */
    override fun getRepresentedSinglePackTitleRelatedPacks(
        fullPackId: String,
        cursor: String,
        size: Int
    ): Single<RelatedPackData> {
        // Passes size ahead of cursor, the reverse of this method's own parameter order.
        return apolloClientFacade.getRepresentedSinglePackTitleRelatedPacks(
            fullPackId,
            size,
            cursor
        )
    }

    /**
     * The pack methods below each forward fullPackId to the same-named apolloClientFacade call
     * with no mapping.
     */
    override fun getRepresentedSinglePack(fullPackId: String): Single<RepresentedSinglePack> {
        return apolloClientFacade.getRepresentedSinglePack(fullPackId)
    }

    override fun getRepresentedSinglePackAll(fullPackId: String): Single<RepresentedSinglePackAll> {
        return apolloClientFacade.getRepresentedSinglePackAll(fullPackId)
    }

    override fun getRepresentedTrailerPackAll(fullPackId: String): Single<RepresentedTrailerPackAll> {
        return apolloClientFacade.getRepresentedTrailerPackAll(fullPackId)
    }

    /**
     * Forwards the ID and the play device so the rental program is fetched for that device.
     */
    override fun getRentalProgram(
        id: String,
        device: RentalPlayDevice
    ): Single<RentalProgram> {
        return apolloClientFacade.getRentalProgram(id, device)
    }

    /**
     * Cursor paging plus a PurchaseType filter list, all forwarded unchanged.
     */
    override fun getRentalHistory(
        first: Int,
        after: String?,
        filter: List<PurchaseType>
    ): Single<RentalHistory> {
        return apolloClientFacade.getRentalHistory(first, after, filter)
    }

    /**
     * Suggestions come from apolloClientFacade for the raw query string; no trimming or length
     * check is done here.
     */
    override fun getTitleSuggestItems(query: String): Single<TitleSuggestItems> {
        return apolloClientFacade.getTitleSuggestItems(query)
    }

    /**
     * Builds the caller's type T from a mapped domain object by matching field types to T's
     * constructor parameters.
     */
    private fun <T : Any> convert(value: Any, clazz: Class<T>): T = ClassMapper(value, clazz)
}
