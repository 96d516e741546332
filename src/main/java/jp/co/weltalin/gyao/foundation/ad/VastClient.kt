/*
 * Holds an app-wide client that turns an ad source into one usable VAST. init builds the
 * singleton. getVast maps each single source to a VastClientImpl, tries them in order and keeps
 * the first result that has ads. error() follows the impl that getVast started most recently.
 * Options live in the companion, apart from the instance, and are read each time a position-source
 * client is built.
 */
package jp.co.weltalin.gyao.foundation.ad

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.player.model.Session
import jp.co.weltalin.gyao.foundation.value.AdSet
import jp.co.weltalin.gyao.foundation.value.Vast
import okhttp3.OkHttpClient

class VastClient private constructor(
    private val context: Context,
    private val device: Device,
    private val okHttpClient: OkHttpClient
) {
    /**
     * getVast pushes each impl here just before loading it, so error() subscribers switch to that
     * impl's errors before it can fail.
     */
    private val implSubject = PublishSubject.create<VastClientImpl>()
    private var accessToken: String = ""

    /**
     * エラーを購読する
     */
    fun error(): Observable<Exception> = implSubject.switchMap(ErrorStreamMapper)

    /**
     * [AdSet.Ad.Source] からVastだけを取得する
     *
     * [AdSet.Ad.Source.source] で取得したAdSourceを順にconcatして実行し、最初に取得できた一つだけを使う
     *
     * 一つのAdSourceでVast取得に失敗した場合([AdHttpClient.Exception])、次のAdSourceにフォールバックする
     * 取得したVastから[VastContainer]に変換する
     */
    fun getVast(
        source: AdSet.Ad.Source,
        session: Session?,
        beaconSender: BeaconSender
    ): Maybe<VastContainer> {
        // Sources run one at a time, in order. If an impl's Maybe completes empty, or is filtered
        // out for having no ads, the next source runs. take(1) stops after the first hit, so later
        // sources are never started. If every source is empty, the result completes empty.
        return source.source()
            .map { singleSource -> singleSourceToVastClientImpl(singleSource, session) }
            .concatMapMaybe { impl ->
                implSubject.onNext(impl)

                impl.getVast()
                    // エラーはViewModel以降に伝える必要がないのでここで消費
                    //  error()でViewModelが購読できる
                    .doOnSuccess(VastErrorConsumer<Any>(beaconSender))
                    // Vast Wrapper / Inline返却のみ
                    .filter(HasAdsPredicate.INSTANCE)
            }
            // 最初に取得したものが使用できれば良いのでtake(1)
            .take(1)
            .singleElement()
    }

    /**
     * Only position-source clients read this token, and they capture it when built, so a new token
     * affects later getVast calls only.
     */
    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    @VisibleForTesting
    fun singleSourceToVastClientImpl(
        source: AdSet.Ad.Source.SingleSource,
        session: Session?
    ): VastClientImpl {
        // Each impl gets its own AdHttpClient, but all of them share the single OkHttpClient built
        // in init.
        val httpClient = AdHttpClient<Vast>(okHttpClient)
        return when (source) {
            is AdSet.Ad.Source.SingleSource.VastSource.YJVastSource -> {
                YJVastClientByUrl(context, source.vastUrl, httpClient)
            }
            is AdSet.Ad.Source.SingleSource.VastSource.ThirdPartyVastSource -> {
                ThirdPartyVastClient(source.vastUrl, httpClient)
            }
            is AdSet.Ad.Source.SingleSource.VastSource.GamVastSource -> {
                // GAM sources on TV_ANDROID and TV_FIRE use PalVastClient with the session. Every
                // other device uses ImaVastClient, which receives the whole source and no http
                // client.
                when (device) {
                    Device.TV_ANDROID,
                    Device.TV_FIRE -> PalVastClient(context, source.vastUrl, session, httpClient)
                    else -> ImaVastClient(context, source)
                }
            }
            is AdSet.Ad.Source.SingleSource.PositionSource -> {
                // sessionId is null when no session is given, and options stay null until
                // setOptions is called with a value.
                YJVastClient(
                    context = context,
                    adUnitId = source.adUnitId,
                    placementCategoryId = source.placementCategoryId,
                    sessionId = session?.id,
                    accessToken = accessToken,
                    httpClient = httpClient,
                    options = options?.yjVastOptions
                )
            }
        }
    }

    /**
     * Options can be built only through Builder. Unset fields default to a null bucket id and
     * false.
     */
    class Options private constructor(val yjVastOptions: YJVastOptions) {
        class Builder {
            private var buckedId: String? = null
            private var requireStagingAag: Boolean = false

            fun bucketId(buckedId: String?): Builder {
                this.buckedId = buckedId
                return this
            }

            fun requireStagingAag(requireStagingAag: Boolean): Builder {
                this.requireStagingAag = requireStagingAag
                return this
            }

            fun build(): Options {
                return Options(
                    yjVastOptions = YJVastOptions(
                        buckedId = buckedId,
                        requireStagingAag = requireStagingAag
                    )
                )
            }
        }
    }

    data class YJVastOptions @JvmOverloads constructor(
        val buckedId: String? = null,
        val requireStagingAag: Boolean = false
    )

    companion object {
        /**
         * [VastClient] のシングルトン
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: VastClient? = null

        private var options: Options? = null

        /**
         * [VastClient] を取得する
         * call [init] before use.
         */
        @JvmStatic
        fun getInstance(): VastClient {
            // Throws until init has run at least once.
            return instance ?: throw IllegalStateException("call init() before getInstance()")
        }

        /**
         * [VastClient] を初期化する
         */
        @JvmStatic
        fun init(context: Context, device: Device) {
            // The singleton keeps the application context rather than the context the caller
            // passed in.
            val appContext = context.applicationContext

            val okHttpClient = OkHttpClient.Builder()
                .build()

            // Each call replaces the instance and creates a new OkHttpClient, while options stored
            // in the companion are kept.
            instance = VastClient(
                context = appContext,
                device = device,
                okHttpClient = okHttpClient
            )
        }

        @JvmStatic
        fun setOptions(options: Options?) {
            // The new options apply to position-source clients built after this call.
            this@Companion.options = options
        }
    }
}
