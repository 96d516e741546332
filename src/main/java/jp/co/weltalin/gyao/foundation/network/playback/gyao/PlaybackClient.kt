/*
 * Builds one GraphQL client for playback data and turns a content ID into a Content through an Rx
 * chain. init must run first. It stores the device kind and agent in companion state, builds the
 * interceptor stack and the Apollo client, and publishes the instance that getInstance returns.
 * getContent reads that shared state to shape its query. Each response then passes an error check,
 * a not-found check and a mapper, and any of these can end the Single with a PlaybackException.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.network.ACookieHeaderProvider
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.AppIdProvidingInterceptor
import jp.co.weltalin.gyao.foundation.network.EquipmentIdProvidingInterceptor
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.GamTargetSDK
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.LogicaAgent
import jp.co.weltalin.gyao.foundation.player.model.Content
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class PlaybackClient
private constructor(private val apolloClient: ApolloClient) {

    companion object {
        /**
         * Only init sets these, and every getContent call reads them, so a later init changes the
         * query for any instance already handed out.
         */
        private lateinit var device: jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device
        private lateinit var logicaAgent: LogicaAgent
        private var instance: PlaybackClient? = null

        @JvmStatic
        @JvmOverloads
        fun init(
            appId: String,
            device: Device,
            baseUrl: String,
            yjCookie: YJCookie,
            accessTokenProvider: AccessTokenProvider,
            interceptorList: List<Interceptor> = emptyList()
        ) {
            // TV maps to the TV agent, while PHONE and TABLET both map to the SD agent.
            logicaAgent = if (device == Device.TV) LogicaAgent.ANDROID_TV_APP else LogicaAgent.ANDROID_SD_APP
            PlaybackClient.device = when (device) {
                Device.PHONE -> jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device.PHONE
                Device.TABLET -> jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device.TABLET
                Device.TV -> jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device.TV
            }

            // OkHttp runs these in the order they were added, so the four built-in interceptors
            // come before the caller's list, which keeps its own order.
            val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(AppIdProvidingInterceptor(appId))
                .addInterceptor(EquipmentIdProvidingInterceptor(yjCookie))
                .addInterceptor(ACookieHeaderProvider(yjCookie))
                .addInterceptor(accessTokenProvider)
            interceptorList.forEach {
                okHttpClientBuilder.addInterceptor(it)
            }

            // The setting gyao.playback.url, when given, points the client at another server.
            val apolloClient = ApolloClient.builder()
                .serverUrl(System.getProperty("gyao.playback.url") ?: baseUrl)
                .okHttpClient(okHttpClientBuilder.build())
                .build()
            // Because this replaces the instance, a repeated init changes the client that later
            // getInstance calls return.
            this.instance = PlaybackClient(apolloClient)
        }

        @JvmStatic
        val isInitialized: Boolean
            get() = instance != null

        /**
         * Throws IllegalStateException until init has run at least once.
         */
        @JvmStatic
        fun getInstance(): PlaybackClient {
            return instance
                ?: throw IllegalStateException("call init() before getInstance()")
        }
    }

    fun getContent(contentId: String, requiresDemographics: Boolean = false): Single<Content> {
        // TV queries send gamTargetSdk PAL and leave requiresDemographics unset, so that argument
        // has no effect on TV. Other devices send it and omit gamTargetSdk.
        val query = if (device == jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device.TV) {
            ContentQuery(
                contentId = contentId,
                logicaAgent = logicaAgent,
                device = Input.fromNullable(device),
                osVersion = Input.fromNullable(Build.VERSION.RELEASE),
                gamTargetSdk = Input.fromNullable(GamTargetSDK.PAL)
            )
        } else {
            ContentQuery(
                contentId = contentId,
                logicaAgent = logicaAgent,
                device = Input.fromNullable(device),
                osVersion = Input.fromNullable(Build.VERSION.RELEASE),
                requiresDemographics = Input.fromNullable(requiresDemographics)
            )
        }
        // ErrorResponseCheck must run before NotFoundCheck, because NotFoundCheck dereferences
        // data with !! and data may be null on an error response. singleOrError fails the Single
        // if the query emits no response or more than one.
        return Rx3Apollo.from(apolloClient.query(query))
            .doOnNext(ErrorResponseCheck)
            .doOnNext(NotFoundCheck)
            .map(ContentMapper)
            .singleOrError()
    }

    // Responses without errors pass through unchanged; otherwise only the first GraphQL error
    // shapes the exception.
    object ErrorResponseCheck : Consumer<Response<ContentQuery.Data>> {
        override fun accept(response: Response<ContentQuery.Data>) {
            if (response.hasErrors()) {
                throw PlaybackException.from(response)
            }
        }
    }

    // A response whose content is null becomes CONTENT_NOT_FOUND, with the contentId read back
    // from the query that produced it.
    object NotFoundCheck : Consumer<Response<ContentQuery.Data>> {
        override fun accept(response: Response<ContentQuery.Data>) {
            val data = response.data!!
            if (data.content == null) {
                val contentId = (response.operation as ContentQuery).contentId
                throw PlaybackException(
                    code = PlaybackException.CODE_CONTENT_NOT_FOUND,
                    contentId = contentId
                )
            }
        }
    }

    object ContentMapper : Function<Response<ContentQuery.Data>, Content> {
        override fun apply(response: Response<ContentQuery.Data>): Content {
            try {
                // Any failure here, including null data or content, becomes a PlaybackException
                // with code UNKNOWN that wraps the original exception.
                return Content.from(response.data!!.content!!)
            } catch (e: Exception) {
                val contentId = (response.operation as ContentQuery).contentId
                throw PlaybackException(contentId = contentId, exception = e)
            }
        }
    }

    // Device kind chosen by the caller. init maps each constant onto the generated type of the
    // same name and picks the agent from it.
    enum class Device(val value: String) {
        PHONE("phone"), TABLET("tablet"), TV("tv")
    }
}
