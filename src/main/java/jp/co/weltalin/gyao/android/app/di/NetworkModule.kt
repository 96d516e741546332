/*
 * Dagger module that builds the app's network stack: a Retrofit REST service and an Apollo GraphQL
 * client, each on its own OkHttp client whose interceptor adds auth details to outgoing requests.
 * Both interceptors read login state, access token and EI cookie on every request rather than once
 * at provide time, so later logins and logouts apply without rebuilding anything. ApiFacade wraps
 * the Retrofit service and ApolloClientFacade wraps Apollo, both sharing the singleton
 * authentication error listener. NetworkRepositoryImpl combines the two facades and is itself a
 * singleton.
 */
package jp.co.weltalin.gyao.android.app.di

import android.app.Application
import android.os.Build
import com.apollographql.apollo.ApolloClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.sd.data.network.NetworkRepositoryImpl
import jp.co.weltalin.gyao.android.app.sd.ui.OnAuthenticationErrorListenerImpl
import jp.co.weltalin.gyao.android.network.ApiFacade
import jp.co.weltalin.gyao.android.network.ApolloClientFacade
import jp.co.weltalin.gyao.android.network.GyaoServiceApi
import jp.co.weltalin.gyao.android.network.NetworkRepository
import jp.co.weltalin.gyao.android.network.OnAuthenticationErrorListener
import jp.co.weltalin.gyao.foundation.network.YJCookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Singleton

@Module
class NetworkModule {

    /**
     * Singleton scope makes the REST facade and the GraphQL facade report authentication errors to
     * the same listener instance.
     */
    @Provides
    @Singleton
    fun listener(app: Application, authManager: AuthManager): OnAuthenticationErrorListener = OnAuthenticationErrorListenerImpl(app, authManager)

    /**
     * Unscoped, so each injection builds a new Moshi; KotlinJsonAdapterFactory lets it map Kotlin
     * classes through reflection.
     */
    @Provides
    fun moshi(): Moshi {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Unscoped; in practice it is built once, because the singleton networkRepository is its
     * consumer.
     */
    @Provides
    fun apiFacade(gyaoServiceApi: GyaoServiceApi, errorListener: OnAuthenticationErrorListener): ApiFacade {
        return ApiFacade(gyaoServiceApi, errorListener)
    }

    @Provides
    @Singleton
    fun networkRepository(
        apiFacade: ApiFacade, authManager: AuthManager,
        apolloClientFacade: ApolloClientFacade
    ): NetworkRepository {
        return NetworkRepositoryImpl(apiFacade, authManager, apolloClientFacade)
    }

    @Provides
    @Singleton
    fun gyaoServiceApi(application: Application, moshi: Moshi, authManager: AuthManager, yjCookie: YJCookie): GyaoServiceApi {
        val appId = application.getString(R.string.yjdn_app_id)
        val deviceType = if (application.resources.getBoolean(R.bool.isTablet)) "Tablet" else "Phone"
        // For example, Android 13 on a tablet gives "Android/13 Tablet ExampleVideo!/2.169.0"; the
        // app version part is a fixed literal.
        val userAgent = "Android/" + Build.VERSION.RELEASE + " " + deviceType + " ExampleVideo!/" + "2.169.0"
        // The gyao.content.url setting points the app at another server, such as the local one.
        val baseUrl = System.getProperty("gyao.content.url") ?: "https://content.example/apis/dam/"

        val client = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val req = chain.request()
                    val url = req.url
                    val urlString = url.toString()
                    // Plain string-prefix match against baseUrl, which is captured when this
                    // provider runs; requests to any other URL pass through untouched.
                    if (urlString.startsWith(baseUrl)) {
                        // ログインの有無
                        val isLogin = authManager.isLogin()

                        val builder = req.newBuilder()
                        if (isLogin) {
                            // ログイン時の処理（アクセストークン）
                            builder.header("Authorization", "Bearer " + authManager.accessToken)
                        }
                        // X-Client-Id is sent whether or not the user is logged in, but only when
                        // the cookie is neither null nor empty.
                        val eiCookie = yjCookie.getEICookie()
                        if (!eiCookie.isNullOrEmpty()) {
                            builder.header("X-Client-Id", eiCookie)
                        }
                        // Logged-out requests identify the app by query parameter instead of a
                        // token, e.g. ".../apis/dam/x?y=1" becomes
                        // ".../apis/dam/x?y=1&appid=<appId>".
                        val newUrl = if (isLogin) url else url.newBuilder().addQueryParameter("appid", appId).build()
                        // header() replaces any User-Agent the request already carried.
                        return chain.proceed(builder.header("User-Agent", userAgent).url(newUrl).build())
                    }
                    return chain.proceed(req)
                }
            })
            .build()

        // Retrofit requires baseUrl to end with "/", so a gyao.content.url value without one makes
        // build() throw; calls are subscribed on the RxJava io scheduler.
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
        return retrofit.create(GyaoServiceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideApolloClient(application: Application, authManager: AuthManager, yjCookie: YJCookie, authErrorListener: OnAuthenticationErrorListener): ApolloClientFacade {

        // Unlike the REST client, there is no URL check: every request through this client is
        // rewritten, the cookie goes in X-Z-equipmentid and no User-Agent is set.
        val client = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val req = chain.request()
                    val url = req.url
                    val builder = req.newBuilder()
                    // Token is read before the login check but only used in the logged-in branch
                    // below.
                    val acceccToken = authManager.accessToken
                    // App id is looked up from resources on each request here.
                    val appId = application.getString(R.string.yjdn_app_id)
                    val eiCookie = yjCookie.getEICookie()
                    if (!eiCookie.isNullOrEmpty()) {
                        builder.header("X-Z-equipmentid", eiCookie)
                    }
                    // Same split as the REST client: Authorization header when logged in, appid
                    // query parameter otherwise.
                    val newUrl = if (authManager.isLogin()) {
                        builder.header("Authorization", "Bearer $acceccToken")
                        url.newBuilder().build()
                    } else {
                        url.newBuilder().addQueryParameter("appid", appId).build()
                    }
                    return chain.proceed(builder.url(newUrl).build())
                }
            }
            ).build()

        val apolloClient = ApolloClient.builder()
            .okHttpClient(client)
            // The gyao.aggregator.url setting points the app at another server, such as the local one.
            .serverUrl(System.getProperty("gyao.aggregator.url") ?: "https://graphql.example/agg/")
            .build()

        // The facade receives the shared listener so GraphQL auth failures reach the same handler
        // as REST ones.
        return ApolloClientFacade(apolloClient, authErrorListener)
    }
}
