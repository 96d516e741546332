/*
 * Exercises the REST content API end to end: each test calls ApiFacade over a Retrofit service
 * aimed at the local content server, then checks the mapped domain results. setUp starts the
 * content server and a login server, nulls the shared DataManager instance, signs in, keeps the
 * resulting access token and only then builds the facade with the shared listener. The mutable
 * token field is read by the OkHttp interceptor on every request, so a test changes authorization
 * just by assigning it. expiredCalls counts how often the facade asked a listener to recover from
 * a refused token.
 */
package jp.co.weltalin.gyao.android.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path
import jp.co.weltalin.gyao.android.core.domain.model.program.Program
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.video.Video
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.field.ProgramFields
import jp.co.weltalin.gyao.android.network.field.StreamingAvailabilityFields
import jp.co.weltalin.gyao.android.network.field.VideoFields
import jp.co.weltalin.gyao.android.network.mapper.CalendarMapper
import jp.co.weltalin.gyao.android.network.mapper.GenreMapper
import jp.co.weltalin.gyao.android.network.mapper.PlaybacksMapper
import jp.co.weltalin.gyao.android.network.mapper.ProgramJsonMapper
import jp.co.weltalin.gyao.android.network.mapper.VideoJsonMapper
import jp.co.weltalin.gyao.android.network.stub.ContentServer
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.stub.LoginServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The content REST API (job 1) and playback info (job 3), through ApiFacade and the mappers, against
 * the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class ContentApiTest {
    /**
     * Read by the interceptor in facade() at request time; null sends no Authorization header, and
     * any other value goes out as a Bearer token.
     */
    private var token: String? = null
    /**
     * Each listener in this class increments it, and it is never reset within a test, so the
     * second listener in a test continues the count from the first.
     */
    private var expiredCalls = 0

    /** Signs in when the token expired, as the app's listener does after a refresh. */
    private val listener = OnAuthenticationErrorListener { expiredCalls++; token = signedIn; true }

    /**
     * Built last in setUp, because the listener it holds copies signedIn into token and signedIn
     * must already be set.
     */
    private lateinit var facade: ApiFacade

    private lateinit var login: LoginServer
    private lateinit var signedIn: String

    @Before
    fun setUp() {
        // Started before facade() runs, which reads ContentServer.CONTENT_URL as a system property
        // and throws on the !! if it is unset.
        ContentServer.start()
        // the access token of a sign-in at the login stand-in
        val app = RuntimeEnvironment.getApplication()
        login = LoginServer.start()
        // Nulled before the sign-in so the token loaded below comes from this test's login server
        // and not from an instance left by an earlier test.
        DataManager.INSTANCE = null
        YJLoginManagerTest.signIn(app, login, "taro")
        // The !! makes setUp fail at once if the sign-in stored no access token.
        signedIn = DataManager.getInstance().loadAccessToken(app)!!.accessToken
        facade = facade(listener)
    }

    @After
    fun stopTheLoginServer() {
        login.stop()
    }

    /**
     * Builds a new OkHttp client and Retrofit service around the given listener; one test calls it
     * a second time for a facade that refuses refreshes but still shares the token field.
     */
    private fun facade(errorListener: OnAuthenticationErrorListener): ApiFacade {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The header is added only while token is non-null; because the lambda reads the field
            // on each call, assigning token between calls changes what later requests send.
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        // Moshi with KotlinJsonAdapterFactory reads JSON into Kotlin classes by reflection, and
        // the RxJava3 adapter lets the service return the Single and Completable values the tests
        // block on.
        val api = Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty(ContentServer.CONTENT_URL)!!)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(GyaoServiceApi::class.java)
        return ApiFacade(api, errorListener)
    }

    /**
     * The filter passed to every query below that takes a streaming-availability argument, built
     * from the AVAILABLE parameter only.
     */
    private val availableOnly = StreamingAvailabilityFields.from(StreamingAvailabilityFields.Param.AVAILABLE)

    @Test
    fun contentApiMapsGenresProgramsCalendarAndRanking() {
        // The genre names must come back in exactly this order.
        assertEquals(listOf("アニメ", "ドラマ", "映画"), facade.getGenres().blockingGet().map { GenreMapper(it).name })

        // Takes the first sub-genre of the anime genre; .first on the facade's result is the item
        // list, and the pair's second element is the next-page path that
        // pagedListsFollowTheNextLink follows.
        val subGenre = facade.getSubGenres(GenreId("anime")).blockingGet().first()
        val programs = facade.getProgramListBySubGenreId(SubGenreId(subGenre.id), ProgramFields.from(Program::class.java), availableOnly)
            .blockingGet().first.map { ProgramJsonMapper(it) }
        assertEquals(listOf("ひだまり探偵団"), programs.map { it.title!!.value })

        // Index 1 of the mapped calendar is the entry named monday; its items must be the same
        // single program the sub-genre listing returned.
        val monday = facade.getCalendar(GenreId.ALL).blockingGet().first.map { CalendarMapper(it) }[1]
        assertEquals("月曜日", monday.text)
        assertEquals(listOf("ひだまり探偵団"), monday.itemList.map { it.title })

        // The weekly ranking over all genres, where the order of the four titles is part of the
        // check.
        val weekly = facade.getRankingProgramList(GenreId.ALL, FilterId("all"), ProgramFields.from(Program::class.java), Period.FOR_1_WEEK)
            .blockingGet().first.map { it.title }
        assertEquals(listOf("星降る港の物語", "ひだまり探偵団", "午前零時の編集部", "軌道上のふたり"), weekly)
    }

    @Test
    fun pagedListsFollowTheNextLink() {
        // per_page=1 forces a second page; the second element of the result is the Path to it, and
        // it is null on the last page, as asserted below.
        val first = facade.getProgramList(Path("/v1/categories/drama-jp/programs?per_page=1&streaming_availability=available,not_yet")).blockingGet()
        assertEquals(listOf("午前零時の編集部"), first.first.map { it.title })
        val second = facade.getProgramList(first.second!!).blockingGet()
        assertEquals(listOf("春を待つ灯台"), second.first.map { it.title })
        assertNull(second.second)
    }

    @Test
    fun playbackInfoListsTheProgramsEpisodesInOrder() {
        // Episode 02's successor in playback order must be 03, and 03 has none, so nextOf returns
        // null at the end of the list.
        val episode = VideoUniId.from("anime-0001-02")
        val video = VideoJsonMapper(facade.getVideoByVideoUniId(episode, VideoFields.from(Video::class.java), availableOnly).blockingGet())
        assertEquals("第2話 雨の日の手紙", video.title!!.value)

        val playbacks = PlaybacksMapper(facade.getPlaybackVideoListByVideoUniId(episode, null, null, null).blockingGet())
        assertEquals(VideoUniId.from("anime-0001-03"), playbacks.nextOf(episode))
        assertNull(playbacks.nextOf(VideoUniId.from("anime-0001-03")))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceThenTheCallIsRepeated() {
        // token is still null here, so this put runs unauthenticated; the facade calls the
        // listener once, which sets token to signedIn, and the repeated call succeeds, giving a
        // count of 1.
        facade.putHistory(VideoUniId.from("anime-0001-01"), 90).blockingAwait()
        assertEquals(1, expiredCalls)
        // The history read afterwards uses the restored token and shows the position 90 stored
        // just before.
        val history = facade.getHistory(VideoFields.from(Video::class.java)).blockingGet().first
        assertEquals(listOf(90), history.map { it.lastPlayedPosition })

        // Clearing the token again with a listener that returns false: the listener is still asked
        // once, raising the count to 2, but the HttpException with code 401 reaches the caller.
        token = null
        val refused = facade(OnAuthenticationErrorListener { expiredCalls++; false })
        val error = runCatching { refused.getUser().blockingGet() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
        assertEquals(2, expiredCalls)
    }

    @Test
    fun errorsCarryTheServersMessageOrAFixedOne() {
        // An unknown id makes the lookup fail; GyaoNetworkErrors.from takes the message from the
        // server's error answer, while any other throwable, as on the next check, gets the fixed
        // message.
        val notFound = runCatching {
            facade.getProgramByProgramUniId(jp.co.weltalin.gyao.android.core.domain.model.union.UniId.from("none-0001"),
                ProgramFields.from(Program::class.java), availableOnly, null).blockingGet()
        }.exceptionOrNull()!!
        assertEquals("番組が見つかりません", GyaoNetworkErrors.from(notFound).message)
        assertEquals("通信エラーが発生しました。", GyaoNetworkErrors.from(IllegalStateException()).message)
    }

    @Test
    fun favoritesAreAddedAndRemoved() {
        // Favorites start with a signed-in token, so no refresh happens in this test.
        token = signedIn
        facade.putFavorite(ProgramUniId.from("drama-0001")).blockingAwait()
        // single() also asserts that exactly one favorite is listed.
        val favorites = facade.getFavorite(ProgramFields.from(Program::class.java), availableOnly, "favorited").blockingGet().first
        assertTrue(favorites.single().favorite!!)
        facade.deleteFavorites(listOf("drama-0001")).blockingAwait()
        assertFalse(facade.getFavorite(ProgramFields.from(Program::class.java), availableOnly, "favorited").blockingGet().first.any())
    }

    @Test
    fun favoritesWithAnExpiredTokenAreListedAfterTheRefresh() {
        token = signedIn
        facade.putFavorite(ProgramUniId.from("drama-0001")).blockingAwait()
        // An unrecognized token sends the listing through the listener, which restores signedIn,
        // so the favorite added above is still listed.
        token = "expired"
        val favorites = facade.getFavorite(ProgramFields.from(Program::class.java), availableOnly, "favorited").blockingGet().first
        assertEquals(listOf("午前零時の編集部"), favorites.map { it.title })
    }
}
