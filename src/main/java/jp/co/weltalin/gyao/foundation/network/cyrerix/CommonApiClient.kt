/*
 * Wraps the library's common API client so that each request returns an RxJava 3 Single, and keeps
 * two shared instances, a default one and a free one, in the companion. getClient and
 * getFreeClient each build their instance once, on first use, from the matching base URL (or a
 * built-in address when none was set), device and app header data, and the current shared access
 * token. A URL set with setApiBaseUrl or setApiFreeBaseUrl only takes effect if it is set before
 * the matching client is first built or after clear(), which drops both clients, both URLs and the
 * token. The token lives in the companion, so every instance reports the same
 * hasCyreRixAccessToken result.
 */
package jp.co.weltalin.gyao.foundation.network.cyrerix

import android.os.Build

import hu.akarnokd.rxjava3.bridge.RxJavaBridge

import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController
import jp.cyrerix.android.alphalibrary.player.commonApi.ApiHeader
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.AccessTokenResponse
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyAuthResponse
import jp.cyrerix.android.alphalibrary.player.commonApi.responses.KeyIssueResponse
import jp.cyrerix.android.alphalibrary.player.commonApi.types.ConnType
import jp.cyrerix.android.alphalibrary.player.commonApi.types.NwType

internal class CommonApiClient {

    /**
     * The library client that every request delegates to; it is fixed at construction, together
     * with its base URL and header.
     */
    private val apiClient: jp.cyrerix.android.alphalibrary.player.commonApi.CommonApiClient

    /**
     * ビデオマーケット側に発行した Access Token があるかどうか
     */
    fun hasCyreRixAccessToken(): Boolean {
        return cyreRixAccessToken.isNotEmpty()
    }

    /**
     * ビデオマーケット Access Token の発行
     *
     * @param grantType [jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController.setConsumer] でセットした値を指定する必要があります
     * @param clientId [jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController.setConsumer] でセットした値を指定する必要があります
     * @param clientSecret [jp.co.weltalin.gyao.foundation.player.store.CyreRixPlayerController.setConsumer] でセットした値を指定する必要があります
     *
     * @return Access Token
     */
    fun requestAccessToken(grantType: String, clientId: String, clientSecret: String): Single<AccessTokenResponse> {
        // The bridge turns the library's observable into an RxJava 3 one, and singleOrError fails
        // the Single if the source completes with no item or emits more than one.
        return RxJavaBridge
            .toV3Observable(apiClient.requestAccessToken(grantType, clientId, clientSecret))
            .singleOrError()
    }

    /**
     * ビデオマーケットの再生キー発行
     *
     * @param playKey [jp.co.weltalin.gyao.foundation.player.store.CommonPlayerStoryIdentifier.cyreRixCommonPlayerItem] の `fullStoryId` に CyreRixCommonPlayerItem の `cyreRixPlayKey` を指定します
     * @param device デバイスの種別を列挙型で表現した値です
     * @param bitRate 契約したい最大ビットレートを指定します
     * @param isLogin ログインしているかどうかを指定します
     * @param isPaid 課金動画かどうかを指定します
     * @param fullPackId セット販売の対象となるfull_packに対し指定します
     *
     * @return 再生キーを含めたレスポンスです
     */
    fun requestKeyAuth(
        playKey: String,
        device: CyreRixPlayerController.DeviceType,
        bitRate: Int,
        isLogin: Boolean,
        isPaid: Boolean,
        fullPackId: String
    ): Single<KeyAuthResponse> {
        // Booleans go out as 1 or 0 (isLogin=true, isPaid=false gives 1, 0), while the connection
        // and network types are always sent as the fixed UNKNOWN values, whatever the device's
        // real network is.
        return RxJavaBridge
            .toV3Observable(
                apiClient.requestKeyAuth(
                    playKey,
                    device.toCommonApiParameter(),
                    bitRate,
                    if (isLogin) 1 else 0,
                    ConnType.UNKNOWN.connType,
                    NwType.UNKNOWN_768k.nwType,
                    if (isPaid) 1 else 0,
                    fullPackId
                )
            )
            .singleOrError()
    }

    /**
     * Requests a play key for fullStoryId; it converts isLogin to 1 or 0 and bridges the result
     * the same way as the other requests.
     */
    fun requestKeyIssue(fullStoryId: String, isLogin: Boolean, userId: String, playToken: String): Single<KeyIssueResponse> {
        return RxJavaBridge
            .toV3Observable(
                apiClient.requestKeyIssue(
                    fullStoryId,
                    if (isLogin) 1 else 0,
                    userId,
                    playToken
                )
            )
            .singleOrError()
    }

    /**
     * ビデオマーケットへ発行した Access Token をセットします
     */
    fun setCyreRixAccessToken(newCyreRixAccessToken: String) {
        // Returns early on an unchanged token, so the same value is not pushed to the wrapped
        // clients again.
        if (newCyreRixAccessToken == cyreRixAccessToken) {
            return
        }
        // The token is shared, so it is passed to this instance's and the other existing client's
        // wrapped client; a client created later picks the shared value up in createClient.
        cyreRixAccessToken = newCyreRixAccessToken
        setOfNotNull(this, defaultClient, freeClient).forEach { it.apiClient.setAccessToken(newCyreRixAccessToken) }
    }

    private constructor(apiClient: jp.cyrerix.android.alphalibrary.player.commonApi.CommonApiClient) {
        this.apiClient = apiClient
    }

    companion object {

        /**
         * Lazily built shared instance for the default base URL; it stays null until getClient and
         * again after clear().
         */
        private var defaultClient: CommonApiClient? = null
        /**
         * Lazily built shared instance for the free base URL; it stays null until getFreeClient
         * and again after clear().
         */
        private var freeClient: CommonApiClient? = null

        /**
         * Override URLs are read only when a client is built, so changing one does not affect a
         * client that already exists.
         */
        private var apiBaseUrl: String = ""
        private var apiFreeBaseUrl: String = ""
        /**
         * Shared token that createClient hands to new clients; setCyreRixAccessToken updates it.
         */
        private var cyreRixAccessToken: String = ""

        /**
         * Builds the header from the Build fields plus the app's version code (as a string) and
         * version name, and seeds the library client with whatever shared token is set at that
         * moment.
         */
        private fun createClient(baseUrl: String, applicationInfo: CyreRixPlayerController.ApplicationInfo): CommonApiClient {
            return CommonApiClient(
                jp.cyrerix.android.alphalibrary.player.commonApi.CommonApiClient(
                    baseUrl,
                    ApiHeader(
                        Build.BRAND,
                        Build.BOARD,
                        Build.DEVICE,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.PRODUCT,
                        applicationInfo.versionCode.toString(),
                        applicationInfo.versionName,
                        Build.VERSION.RELEASE
                    ),
                    cyreRixAccessToken,
                    false
                )
            )
        }

        /**
         * スタティックに保持しているクライアントを破棄します
         */
        fun clear() {
            // Resets all companion state, so the next getClient or getFreeClient builds a fresh
            // client from whatever URLs are set afterwards.
            apiBaseUrl = ""
            apiFreeBaseUrl = ""
            cyreRixAccessToken = ""
            defaultClient = null
            freeClient = null
        }

        fun getClient(applicationInfo: CyreRixPlayerController.ApplicationInfo): CommonApiClient {
            if (defaultClient == null) {
                // Built only on the first call; later calls return the same instance even if they
                // pass a different applicationInfo.
                defaultClient = createClient(if (apiBaseUrl.isEmpty()) "https://api-p.cyrerix.jp/v4/" else apiBaseUrl, applicationInfo)
            }
            return defaultClient!!
        }

        fun getFreeClient(applicationInfo: CyreRixPlayerController.ApplicationInfo): CommonApiClient {
            if (freeClient == null) {
                freeClient = createClient(if (apiFreeBaseUrl.isEmpty()) "https://api-p-g.cyrerix.jp/v4/" else apiFreeBaseUrl, applicationInfo)
            }
            return freeClient!!
        }

        /**
         * Must be called before the first getClient, or after clear(), to change the URL that
         * client uses.
         */
        fun setApiBaseUrl(url: String) {
            apiBaseUrl = url
        }

        fun setApiFreeBaseUrl(url: String) {
            apiFreeBaseUrl = url
        }
    }
}
