/*
 * Checks the store GraphQL queries issued through ApolloClientFacade against the content server's
 * aggregator URL, reading each answer through its mapper into domain models. setUp mirrors
 * ContentApiTest: it starts the servers, nulls the DataManager instance, signs in, sets token to
 * the signed-in token and builds an Apollo client whose OkHttp interceptor adds the Bearer header
 * from the mutable token field. The facade's handler counts each refused-token report, restores
 * the token and returns true. The last test wraps the same client in a second facade whose handler
 * returns false, to show the failure path.
 */
package jp.co.weltalin.gyao.android.network

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloHttpException
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageUserType
import jp.co.weltalin.gyao.android.core.domain.model.rental.PurchaseType
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.SubscriptionTransactionItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.network.stub.ContentServer
import jp.co.weltalin.yconnect.YJLoginManagerTest
import jp.co.weltalin.yconnect.data.DataManager
import jp.co.weltalin.yconnect.stub.LoginServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Store data (job 2): the Apollo queries through ApolloClientFacade and their mappers, against the local aggregator. */
@RunWith(RobolectricTestRunner::class)
class StoreDataTest {
    /**
     * Unlike ContentApiTest, set to signedIn in setUp, so calls are authorized unless a test
     * clears it.
     */
    private var token: String? = null
    private var expiredCalls = 0
    /**
     * Kept as a field so the last test can put a second facade on the same client and interceptor.
     */
    private lateinit var apollo: ApolloClient
    private lateinit var facade: ApolloClientFacade

    private lateinit var login: LoginServer
    private lateinit var signedIn: String

    @Before
    fun setUp() {
        ContentServer.start()
        // the access token of a sign-in at the login stand-in
        val app = RuntimeEnvironment.getApplication()
        login = LoginServer.start()
        DataManager.INSTANCE = null
        YJLoginManagerTest.signIn(app, login, "taro")
        signedIn = DataManager.getInstance().loadAccessToken(app)!!.accessToken
        token = signedIn
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        // The aggregator URL is read from a system property; the !! throws if the content server
        // did not set it.
        apollo = ApolloClient.builder().okHttpClient(client).serverUrl(System.getProperty(ContentServer.AGGREGATOR_URL)!!).build()
        // The handler returns true after restoring the token, so the facade repeats the refused
        // call once.
        facade = ApolloClientFacade(apollo) { expiredCalls++; token = signedIn; true }
    }

    @After
    fun stopTheLoginServer() {
        login.stop()
    }

    @Test
    fun titlePageListsEpisodesPacksAndWhatIsPlayable() {
        // For one title and device SMP, the mapper gives three episodes with these purchase flags,
        // a free first episode and exactly one represented pack.
        val program = facade.getRentalProgram("t0001", RentalPlayDevice.SMP).blockingGet()
        assertEquals("雪原の約束", program.title.value)
        assertEquals(listOf(false, true, true), program.episodes.map { it.isPurchased })
        assertEquals(true, program.episodes.first().isFree)
        assertEquals(listOf("全話パック"), program.representedPacks.map { it.title })

        // The default playable pack must be the subscription variant; nextPlaybackPack is cast to
        // SinglePack, which throws a ClassCastException if the mapper chose another kind.
        val pack = facade.getRepresentedSinglePackAll("t0001s02").blockingGet()
        assertTrue(pack.playableContents.defaultPlayablePack() is PlayablePack.PlayableSubscriptionPack)
        assertEquals("t0001s03", pack.nextPlaybackPack.let { it as jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack.SinglePack }.fullPackId.value)

        // A page of 2 from cursor "0" holds both related packs, and hasNextPage is false, so the
        // list ends there.
        val related = facade.getRepresentedSinglePackTitleRelatedPacks("t0001s01", 2, "0").blockingGet()
        assertEquals(listOf("t0001s02", "t0001s03"), related.packList.map { it.fullPackId.value })
        assertFalse(related.hasNextPage)

        assertEquals("予告編", facade.getRepresentedTrailerPack("t0001tr1").blockingGet().packInfo.packName.value)
    }

    @Test
    fun rentalHistoryPagesAndPurchasesKeepOnlyWhatMayStillBePlayed() {
        // A page of 2 over both purchase types: the first item maps to a rental transaction, the
        // second to a subscription one, and endCursor is passed on to fetch the rest.
        val firstPage = facade.getRentalHistory(2, null, listOf(PurchaseType.RENTAL, PurchaseType.SUBSCRIPTION)).blockingGet()
        assertTrue(firstPage.list[0] is RentalTransactionItem)
        assertTrue(firstPage.list[1] is SubscriptionTransactionItem)
        assertTrue(firstPage.hasNextPage)
        // The remaining page holds exactly one item, a canceled rental; single() fails if there
        // are more.
        val rest = facade.getRentalHistory(2, firstPage.endCursor, listOf(PurchaseType.RENTAL, PurchaseType.SUBSCRIPTION)).blockingGet()
        assertTrue((rest.list.single() as RentalTransactionItem).isCanceled)

        // Each contents list is read with a limit of 10 and no cursor, so the counts cover the
        // whole list.
        assertEquals(2, facade.getRentalContents(10, null).blockingGet().list.size)
        val subscription = facade.getRentalSubscriptionTitleContents(SubscriptionPackId("1"), 10, null).blockingGet()
        assertEquals(listOf("雪原の約束"), subscription.list.map { it.titleName.value })
    }

    @Test
    fun theOtherStoreQueriesReadTheirAnswers() {
        // A pack with an upcoming purchasable pack and a title rating, both read through the same
        // pack mapper.
        val upcoming = facade.getRepresentedSinglePack("t0002s01").blockingGet()
        assertTrue(upcoming.purchasablePacks.upcomingPack != null)
        assertEquals("PG12", upcoming.packInfo.titleRating!!.name)
        assertEquals(listOf("第2話 氷の橋", "第3話 春の便り"),
            facade.getEpisodeVideoPaging("t0001", RentalPlayDevice.SMP, 2, 1).blockingGet().map { it.title.value })
        assertEquals("雪原の約束", facade.getRepresentedTrailerPackAll("t0001tr1").blockingGet().titleInfo.titleName.value)
        assertEquals(listOf("アニメ", "ドラマ"), facade.getFeatureCategories().blockingGet().map { it.name })
        assertEquals(listOf("ようこそ"), facade.getAppMessage(AppMessageUserType.NEW).blockingGet().map { it.message })
        // Only checks that the registration mutation's data carries a non-null result; the !!
        // throws if data is null.
        assertTrue(facade.registerForPushNotification("fcm-token").blockingGet().data!!.registerForPushNotification() != null)
    }

    @Test
    fun suggestionsCutTheTitleAroundTheKeyword() {
        // single() requires exactly one suggestion; the mapper cuts its title into parts, each
        // marked as hit when it matches the keyword.
        val item = facade.getTitleSuggestItems("約束").blockingGet().single()
        assertEquals(listOf("雪原の" to false, "約束" to true), item.keywords.map { it.word to it.hit })
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceElseTheCallFailsWithA401() {
        // With the token cleared, the first call is refused, the handler restores signedIn and the
        // repeat returns both items, after one report.
        token = null
        assertEquals(2, facade.getRentalContents(10, null).blockingGet().list.size)
        assertEquals(1, expiredCalls)

        token = null
        // This handler returns false, so the ApolloHttpException with code 401 reaches the caller
        // and the count rises to 2.
        val refused = ApolloClientFacade(apollo) { expiredCalls++; false }
        val error = runCatching { refused.getRentalContents(10, null).blockingGet() }.exceptionOrNull()
        assertEquals(401, (error as ApolloHttpException).code())
        assertEquals(2, expiredCalls)
    }
}
