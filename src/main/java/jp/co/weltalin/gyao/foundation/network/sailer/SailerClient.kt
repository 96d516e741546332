/*
 * Holds one process-wide Sailer client. init builds three pieces: an OkHttp client that stamps
 * every request with an appid query and client headers, a Moshi converter that knows the ad-type
 * adapter, and a Retrofit instance whose calls run on io. getInstance returns the held client and
 * throws until init has run, and isInitialized lets callers check first. Calling init again
 * replaces the held client.
 */
package jp.co.weltalin.gyao.foundation.network.sailer

import android.content.Context
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.gyao.foundation.R
import jp.co.weltalin.gyao.foundation.value.sailer.Content
import okhttp3.Headers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class SailerClient private constructor(
    private val retrofit: Retrofit
) {

    /**
     * Creates the SailerApi proxy from the stored Retrofit on every call and returns its Single
     * unchanged.
     */
    fun getContent(contentId: String, spaceId: String): Single<Content> {
        return retrofit.create(SailerApi::class.java).getContent(contentId, spaceId)
    }

    companion object {

        private var sailerClient: SailerClient? = null

        /**
         * Sailerクライアントを初期化する
         *
         * @param context コンテキスト
         * @param appId アプリID
         * @param device デバイス
         */
        @JvmStatic
        fun init(
            context: Context,
            appId: String,
            device: Device
        ) {
            // Takes the base URL from the string resource sailer_base_url; the three-argument
            // overload lets a caller pass the URL directly.
            init(appId, device, context.getString(R.string.sailer_base_url))
        }

        fun init(
            appId: String,
            device: Device,
            baseUrl: String
        ) {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // appid is appended to the query Retrofit already built, so ...?space_id=s
                    // becomes ...?space_id=s&appid=<appId>.
                    val url = request.url.newBuilder()
                        .addQueryParameter("appid", appId)
                        .build()
                    val headers = with(Headers) {
                        mapOf(
                            "x-gyao-client-os" to "android",
                            "x-gyao-client-view" to "app",
                            "x-gyao-client-device" to device.value
                        ).toHeaders()
                    }
                    // headers(...) replaces the request's whole header set with these three, so a
                    // header set earlier on the request is not sent.
                    chain.proceed(
                        request.newBuilder()
                            .url(url)
                            .headers(headers)
                            .build()
                    )
                }
                .build()

            val moshi = Moshi.Builder()
                .add(InStreamAdTypeAdapter.FACTORY)
                .build()

            // With the io scheduler, each call subscribes on RxJava's io pool, so callers receive
            // results off the calling thread without adding subscribeOn.
            sailerClient =
                SailerClient(
                        Retrofit.Builder()
                                .client(client)
                                .baseUrl(baseUrl)
                                .addConverterFactory(MoshiConverterFactory.create(moshi))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                                .build()
                )
        }

        /**
         * Sailerクライアントが初期化されているかどうか
         * getInstanceを呼ぶ前にこれが`true`であること
         *
         * @see SailerClient.getInstance
         */
        @JvmStatic
        val isInitialized: Boolean
            get() = sailerClient != null

        /**
         * Sailerクライアントのインスタンスを取得する
         *
         * @return クライアントのインスタンス
         */
        @JvmStatic
        fun getInstance(): SailerClient {
            return sailerClient ?: throw IllegalStateException("call init() before getInstance()")
        }
    }

    /**
     * デバイス種別
     */
    enum class Device(val value: String) {
        PHONE("phone"),
        TABLET("tablet"),
        TV("tv")
    }
}
