/*
 * Posts data-lake records through one Retrofit service that the companion builds and shares. An
 * init overload must run first. createInstance then binds that service and the current debug flag
 * to an Identifiers. request wraps each caller map in an envelope and posts it.
 */
package jp.co.weltalin.gyao.foundation.network.datalake

import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.foundation.R
import jp.co.weltalin.gyao.foundation.network.ACookieHeaderProvider
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.EquipmentIdProvidingInterceptor
import jp.co.weltalin.gyao.foundation.network.UserAgentProvider
import jp.co.weltalin.gyao.foundation.network.YJCookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class DefaultDataLakeClient private constructor(
    private val api: DataLakeApi,
    override val identifiers: DataLakeClient.Identifiers,
    private val debug: Boolean
) : DataLakeClient {

    override fun request(data: Map<String, Any?>): Single<ResponseBody> {
        // For data {"x": 1}, the body becomes {"tk": token, "r": [{"p": project, "d": dataset,
        // "data": {"x": 1}}]}, one record per call. The map is mutable so the debug entry can be
        // added.
        val request = mutableMapOf<String, Any>(
            "tk" to identifiers.token,
            "r" to listOf(
                mapOf(
                    "p" to identifiers.project,
                    "d" to identifiers.dataset,
                    "data" to data
                )
            )
        )

        // This flag was fixed when createInstance ran, not when the request is made.
        if (debug) {
            request["debug"] = mapOf(
                "type" to "mym",
                "msg" to "android.gyao.foundation"
            )

        }
        return api.deliverStream(request)
    }

    companion object {
        /**
         * Shared by all instances and unset until an init overload runs.
         */
        private lateinit var apiService: DataLakeApi

        private var debugMode: Boolean = false

        @JvmStatic
        fun init(
            context: Context,
            yjCookie: YJCookie,
            userAgentProvider: UserAgentProvider,
            accessTokenProvider: AccessTokenProvider
        ) {
            // Passes no extra interceptors and leaves isDebug at false, so calling this overload
            // also resets the debug flag.
            val baseUrl = context.getString(R.string.datalake_base_url)
            init(baseUrl, yjCookie, userAgentProvider, accessTokenProvider)
        }

        @JvmStatic
        val isInitialized: Boolean
            get() = this::apiService.isInitialized

        @JvmStatic
        @JvmOverloads
        fun init(
            baseUrl: String,
            yjCookie: YJCookie,
            userAgentProvider: UserAgentProvider,
            accessTokenProvider: AccessTokenProvider,
            interceptorList: List<Interceptor> = emptyList(),
            isDebug: Boolean = false
        ) {
            // OkHttp runs application interceptors in the order they were added, so these four
            // come before any in interceptorList.
            val client = OkHttpClient.Builder()
                .addInterceptor(userAgentProvider)
                .addInterceptor(accessTokenProvider)
                .addInterceptor(EquipmentIdProvidingInterceptor(yjCookie))
                .addInterceptor(ACookieHeaderProvider(yjCookie))
                .apply {
                    interceptorList.forEach {
                        addInterceptor(it)
                    }
                }
                .build()
            // Moshi turns the request map into JSON, and the call adapter subscribes each call on
            // the io scheduler, so subscribing does not block the calling thread.
            apiService = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(DataLakeApi::class.java)
            debugMode = isDebug
        }

        @JvmStatic
        fun createInstance(identifiers: DataLakeClient.Identifiers): DefaultDataLakeClient {
            val api = if (::apiService.isInitialized) {
                apiService
            } else {
                throw IllegalStateException("call init() before createInstance()")
            }
            // A later init replaces the shared service and flag only for instances created after
            // it.
            return DefaultDataLakeClient(api, identifiers, debugMode)
        }
    }
}
