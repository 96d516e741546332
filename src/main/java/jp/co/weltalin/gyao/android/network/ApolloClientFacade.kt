/*
 * Runs GraphQL queries and mutations through ApolloClient and exposes each one as an RxJava
 * Single. Each query is wrapped with Rx3Apollo.from, given the same one-time 401 retry through
 * handleAuthError, mapped from its response data by its own mapper, and narrowed with
 * singleOrError. Domain enums such as the device and user type are translated into the generated
 * GraphQL types before the builder is called. The two push-notification mutations return the raw
 * Apollo Response instead of a mapped model.
 */
package jp.co.weltalin.gyao.android.network

import androidx.annotation.WorkerThread

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.rx3.Rx3Apollo.from

import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.android.core.domain.model.feature.PickedCollection
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessage
import jp.co.weltalin.gyao.android.core.domain.model.message.AppMessageUserType
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.rental.PurchaseType
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPlayDevice
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.history.RentalSubscriptionHistory
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem.TitleSuggestItems
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.network.aggregator.AppMessageQuery
import jp.co.weltalin.gyao.android.network.aggregator.EpisodeVideoPagingQuery
import jp.co.weltalin.gyao.android.network.aggregator.FeatureCategoriesQuery
import jp.co.weltalin.gyao.android.network.aggregator.RentalContentQuery
import jp.co.weltalin.gyao.android.network.aggregator.RentalHistoryQuery
import jp.co.weltalin.gyao.android.network.aggregator.RentalHistorySubscriptionTitleQuery
import jp.co.weltalin.gyao.android.network.aggregator.RentalProgramQuery
import jp.co.weltalin.gyao.android.network.aggregator.SuggestTitlesQuery
import jp.co.weltalin.gyao.android.network.aggregator.registration.RegisterMutation
import jp.co.weltalin.gyao.android.network.aggregator.registration.UnregisterMutation
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedQuery
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedTitleRelatedPacksQuery
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.LogicaAgent
import jp.co.weltalin.gyao.android.network.aggregator.type.MessageUserType
import jp.co.weltalin.gyao.android.network.aggregator.type.PurchaseTransactionFilter
import jp.co.weltalin.gyao.android.network.aggregator.type.RegistrationToken
import jp.co.weltalin.gyao.android.network.aggregator.type.RegistrationTokenType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPurchaseType
import jp.co.weltalin.gyao.android.network.mapper.AppMessageMapper
import jp.co.weltalin.gyao.android.network.mapper.EpisodeVideoPagingMapper
import jp.co.weltalin.gyao.android.network.mapper.FeatureCategoriesMapper
import jp.co.weltalin.gyao.android.network.mapper.RentalContentMapper
import jp.co.weltalin.gyao.android.network.mapper.RentalHistoryMapper
import jp.co.weltalin.gyao.android.network.mapper.RentalProgramMapper
import jp.co.weltalin.gyao.android.network.mapper.RentalSubscriptionTitleContentMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedSinglePackAllMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedSinglePackMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedSinglePackTitleRelatedPacksMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedTrailerPackAllMapper
import jp.co.weltalin.gyao.android.network.mapper.RepresentedTrailerPackMapper
import jp.co.weltalin.gyao.android.network.mapper.TitleSuggestItemsMapper

/**
 * Holds only the client and the listener; nothing is sent until a returned Single is subscribed,
 * and a retry subscribes to the call again.
 */
class ApolloClientFacade(
        private val apolloClient: ApolloClient,
        private val authErrorListener: OnAuthenticationErrorListener
) {

    // 初回のリトライで 401 の場合のみ、トークンの更新を試みる
    @WorkerThread
    fun handleAuthError(currentRetryCount: Int, throwable: Throwable): Boolean =
        if (currentRetryCount == 1 && throwable is ApolloHttpException && throwable.code() == 401) {
            // Only an HTTP-level 401 counts here; GraphQL errors that come back inside a
            // successful HTTP response are not ApolloHttpException and are never retried. The
            // listener's Boolean decides whether the query runs again.
            authErrorListener.onAccessTokenExpired()
        } else {
            false
        }

    fun getAppMessage(userType: AppMessageUserType): Single<List<AppMessage>> {
        // The when is an expression over the enum, so a new AppMessageUserType constant will not
        // compile until it is mapped here.
        val v = when (userType) {
            AppMessageUserType.NEW -> MessageUserType.NEW
            AppMessageUserType.EXISTING -> MessageUserType.EXISTING
        }
        // from turns the call into an Observable of Responses, and retry comes before map so that
        // it resubscribes to the network call; singleOrError fails if the Observable completes
        // empty or emits more than one Response.
        return from(apolloClient.query(AppMessageQuery.builder().type(v).build()))
                .retry { count, e -> handleAuthError(count, e) }
                .map { AppMessageMapper(it.data!!) }
                .singleOrError()
    }

    fun getEpisodeVideoPaging(
            id: String,
            device: RentalPlayDevice,
            limit: Int,
            offset: Int
    ): Single<List<EpisodeVideo>> {
        // getRentalProgram repeats this same device translation, so a new RentalPlayDevice has to
        // be mapped in both whens.
        val v = when (device) {
            RentalPlayDevice.SMP -> VmDevice.SMT
            RentalPlayDevice.CC -> VmDevice.CC
            RentalPlayDevice.ANDROIDTV -> VmDevice.ANDROIDTV
        }
        // limit goes to first and offset is passed as is. The mapper's input is reached through
        // vmTitlePage() and title() with !!, so a missing page or title fails the Single with
        // NullPointerException instead of giving an empty list.
        return from(
                apolloClient.query(
                        EpisodeVideoPagingQuery
                                .builder()
                                .id(id)
                                .device(v)
                                .first(limit)
                                .offset(offset)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { EpisodeVideoPagingMapper(it.data!!.vmTitlePage()!!.title()!!.singlePacksRepresentedWithOffset()) }
                .singleOrError()
    }

    fun getFeatureCategories(): Single<List<PickedCollection>> {
        // A Response with null data, as when the server sends only GraphQL errors, throws
        // NullPointerException at it.data!!; this happens after retry, so it is not retried and
        // fails the Single.
        return from(apolloClient.query(FeatureCategoriesQuery.builder().build()))
                .retry { count, e -> handleAuthError(count, e) }
                .map { FeatureCategoriesMapper(it.data!!) }
                .singleOrError()
    }

    fun getRentalContents(first: Int, after: String?): Single<RentalHistory> {
        // first and after go to the builder unchanged, so a null after is passed as null.
        return from(apolloClient.query(RentalContentQuery.builder().first(first).after(after).build()))
                .retry { count, e -> handleAuthError(count, e) }
                .map { RentalContentMapper(it.data!!) }
                .singleOrError()
    }

    fun getRentalHistory(
            first: Int,
            after: String?,
            filter: List<PurchaseType>
    ): Single<RentalHistory> {
        // Each PurchaseType becomes its VmExPurchaseType in the same order, duplicates included;
        // an empty filter list builds a filter with an empty purchaseType list.
        val purchaseTransactionFilter = PurchaseTransactionFilter.builder()
                .purchaseType(filter.map {
                    when (it) {
                        PurchaseType.RENTAL -> VmExPurchaseType.RENTAL
                        PurchaseType.SUBSCRIPTION -> VmExPurchaseType.SUBSCRIPTION
                    }
                })
                .build()
        return from(
                apolloClient.query(
                        RentalHistoryQuery
                                .builder()
                                .first(first)
                                .after(after)
                                .filter(purchaseTransactionFilter)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RentalHistoryMapper(it.data!!) }
                .singleOrError()
    }

    fun getRentalProgram(id: String, device: RentalPlayDevice): Single<RentalProgram> {
        // Mirrors the device mapping in getEpisodeVideoPaging.
        val v = when (device) {
            RentalPlayDevice.SMP -> VmDevice.SMT
            RentalPlayDevice.CC -> VmDevice.CC
            RentalPlayDevice.ANDROIDTV -> VmDevice.ANDROIDTV
        }
        return from(
                apolloClient.query(
                        RentalProgramQuery
                                .builder()
                                .id(id)
                                .device(v)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RentalProgramMapper(it.data!!) }
                .singleOrError()
    }

    fun getRentalSubscriptionTitleContents(
            subscriptionPackId: SubscriptionPackId,
            first: Int,
            after: String?
    ): Single<RentalSubscriptionHistory> {
        // The pack id is unwrapped with value, and paging uses first and after in the same way as
        // getRentalContents.
        return from(
                apolloClient.query(
                        RentalHistorySubscriptionTitleQuery
                                .builder()
                                .subscriptionPackId(subscriptionPackId.value)
                                .first(first)
                                .after(after)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RentalSubscriptionTitleContentMapper(it.data!!) }
                .singleOrError()
    }

    /**
     * fullPackId goes unchanged to the query's id; this lookup, its All variant and the two
     * trailer lookups differ only in the query class and the mapper.
     */
    fun getRepresentedSinglePack(fullPackId: String): Single<RepresentedSinglePack> {
        return from(
                apolloClient.query(
                        SinglePackRepresentedQuery
                                .builder()
                                .id(fullPackId)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RepresentedSinglePackMapper(it.data!!) }
                .singleOrError()
    }

    fun getRepresentedSinglePackAll(fullPackId: String): Single<RepresentedSinglePackAll> {
        return from(
                apolloClient.query(
                        SinglePackRepresentedAllQuery
                                .builder()
                                .id(fullPackId)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RepresentedSinglePackAllMapper(it.data!!) }
                .singleOrError()
    }

    fun getRepresentedSinglePackTitleRelatedPacks(
            fullPackId: String,
            size: Int,
            cursor: String
    ): Single<RelatedPackData> {
        // Unlike the rental lists, the cursor here is a non-null String, so the caller must hold a
        // cursor before asking for related packs.
        return from(
                apolloClient.query(
                        SinglePackRepresentedTitleRelatedPacksQuery
                                .builder()
                                .id(fullPackId)
                                .first(size)
                                .after(cursor)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RepresentedSinglePackTitleRelatedPacksMapper(it.data!!) }
                .singleOrError()

    }

    fun getRepresentedTrailerPack(fullPackId: String): Single<RepresentedTrailerPack> {
        return from(
                apolloClient.query(
                        TrailerPackRepresentedQuery
                                .builder()
                                .id(fullPackId)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RepresentedTrailerPackMapper(it.data!!) }
                .singleOrError()
    }

    fun getRepresentedTrailerPackAll(fullPackId: String): Single<RepresentedTrailerPackAll> {
        return from(
                apolloClient.query(
                        TrailerPackRepresentedAllQuery
                                .builder()
                                .id(fullPackId)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { RepresentedTrailerPackAllMapper(it.data!!) }
                .singleOrError()
    }

    fun getTitleSuggestItems(query: String): Single<TitleSuggestItems> {
        // Device, agent and a page size of 20 are fixed, so only the query text varies between
        // calls.
        return from(
                apolloClient.query(
                        SuggestTitlesQuery
                                .builder()
                                .query(query)
                                .vmDevice(VmDevice.SMT)
                                .logicaAgent(LogicaAgent.ANDROID_SD_APP)
                                .first(20)
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .map { TitleSuggestItemsMapper(it.data!!) }
                .singleOrError()
    }

    fun registerForPushNotification(token: String): Single<Response<RegisterMutation.Data>> {
        // The token is wrapped as an FCM RegistrationToken, and the mutation's Response is
        // returned unmapped, so the caller reads its data and errors itself.
        return from(
                apolloClient.mutate(
                        RegisterMutation.builder()
                                .registrationToken(
                                        RegistrationToken.builder()
                                                .token(token)
                                                .type(RegistrationTokenType.FCM)
                                                .build()
                                )
                                .build()
                )
        )
                .singleOrError()
    }

    fun unregisterForPushNotification(token: String): Single<Response<UnregisterMutation.Data>> {
        // Wraps the token the same way as registerForPushNotification and, like the queries, runs
        // again once after a 401 that the listener refreshes.
        return from(
                apolloClient.mutate(
                        UnregisterMutation.builder()
                                .registrationToken(
                                        RegistrationToken.builder()
                                                .token(token)
                                                .type(RegistrationTokenType.FCM)
                                                .build()
                                )
                                .build()
                )
        )
                .retry { count, e -> handleAuthError(count, e) }
                .singleOrError()
    }
}
