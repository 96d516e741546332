/*
 * Sends the rental and free playback GraphQL queries through Apollo and turns each reply into one
 * PlaybackResponse, or fails with a PlaybackException. Each subclass accepts only its own
 * PlaybackRequest subtype, builds its query, runs the error checker before the data mapper, and
 * exposes the result as a Single. Each subclass caches one client for the process, and its URL is
 * fixed when that client is first built. The access token and app id live in the shared companion
 * and are read on every outgoing HTTP request.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response as GqlResponse
import com.apollographql.apollo.rx3.Rx3Apollo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.network.ACookieHeaderProvider
import jp.co.weltalin.gyao.foundation.network.YJCookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

sealed class PlaybackClient {

  /**
   * Each implementation accepts only its matching PlaybackRequest subtype; any other subtype
   * throws IllegalArgumentException at call time, before a Single exists.
   */
  abstract fun request(playbackRequest: PlaybackRequest): Single<PlaybackResponse>

  class RentalPlaybackClient(private val apolloClient: ApolloClient) : PlaybackClient() {

    override fun request(playbackRequest: PlaybackRequest): Single<PlaybackResponse> {
      when (playbackRequest) {
        is PlaybackRequest.RentalRequest -> {
          val query = PlaybackQuery(
            playbackRequest.fullStoryId,
            playbackRequest.device,
            playbackRequest.transactionId
          )
          // doOnNext runs before map, so a response with GraphQL errors fails the Single with a
          // PlaybackException and never reaches the mapper; singleOrError also fails unless
          // exactly one response is emitted.
          return Rx3Apollo.from(apolloClient.query(query))
            .doOnNext(RentalErrorChecker.instance)
            .map(RentalDataMapper.instance)
            .singleOrError()
        }
        else -> throw IllegalArgumentException("this method needs RentalRequest")
      }
    }


    companion object {

      private var instance: RentalPlaybackClient? = null

      /**
       * Only the first call builds the client; later calls return the cached one and ignore their
       * yjCookie, so setBaseUrl must come before the first call to have any effect.
       */
      fun getInstance(yjCookie: YJCookie): RentalPlaybackClient {
        // A non-null property wins and gets "apis/playback/" appended, so a property "x/" yields
        // "x/apis/playback/"; otherwise a non-empty baseUrl is used as given, with no suffix, else
        // the built-in default.
        if (instance == null) {
          // The setting gyao.store.playback.url, when given, points the client at another server.
          val url = System.getProperty("gyao.store.playback.url")?.let { it + "apis/playback/" }
            ?: if (baseUrl.isNotEmpty()) baseUrl else "https://video-store.example/store/apis/playback/"
          instance = RentalPlaybackClient(createApolloClient(url, yjCookie))
        }
        return instance!!
      }

      fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
      }

      private var baseUrl: String = ""
    }


    private class RentalErrorChecker private constructor() : Consumer<GqlResponse<*>> {
      override fun accept(response: GqlResponse<*>) {
        if (response.hasErrors()) {
          // hasErrors is true only for a non-null, non-empty list, so from can read the first
          // entry.
          throw PlaybackException.from(response.errors!!)
        }
      }

      companion object {
        val instance = RentalErrorChecker()
      }
    }


    private class RentalDataMapper private constructor(): Function<GqlResponse<PlaybackQuery.Data>, PlaybackResponse> {
      override fun apply(response: GqlResponse<PlaybackQuery.Data>): PlaybackResponse {
        // Only error-free responses reach here; a null data or vmPlayback throws
        // NullPointerException, which fails the Single.
        return PlaybackResponse.from(response.data!!.vmPlayback!!)
      }

      companion object {
        val instance = RentalDataMapper()
      }
    }
  }


  class FreePlaybackClient(private val apolloClient: ApolloClient) : PlaybackClient() {

    override fun request(playbackRequest: PlaybackRequest): Single<PlaybackResponse> {
      when (playbackRequest) {
        is PlaybackRequest.FreeRequest -> {
          // Input.fromNullable sends isPreview as a defined variable even when it is null.
          val query = PlaybackFreeQuery(
            playbackRequest.fullStoryId,
            playbackRequest.device,
            Input.fromNullable(playbackRequest.isPreview)
          )
          // This is the same check-then-map pipeline as the rental client, with the free checker
          // and mapper.
          return Rx3Apollo.from(apolloClient.query(query))
                  .doOnNext(FreeErrorChecker.instance)
                  .map(FreeDataMapper.instance)
                  .singleOrError()
        }
        else -> throw IllegalArgumentException("this method needs FreeRequest")
      }
    }


    companion object {

      private var instance: FreePlaybackClient? = null

      fun getInstance(yjCookie: YJCookie): FreePlaybackClient {
        if (instance == null) {
          // The free client reads the same property as the rental client and differs only in the
          // "apis/free-playback/" suffix; baseUrl and the default follow the same rules.
          val url = System.getProperty("gyao.store.playback.url")?.let { it + "apis/free-playback/" }
            ?: if (baseUrl.isNotEmpty()) baseUrl else "https://video-store.example/store/apis/free-playback/"
          instance = FreePlaybackClient(createApolloClient(url, yjCookie))
        }
        return instance!!
      }

      fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
      }

      private var baseUrl: String = ""
    }


    private class FreeErrorChecker private constructor() : Consumer<GqlResponse<*>> {
      override fun accept(response: GqlResponse<*>) {
        if (response.hasErrors()) {
          throw PlaybackException.from(response.errors!!)
        }
      }

      companion object {
        val instance = FreeErrorChecker()
      }
    }


    private class FreeDataMapper private constructor(): Function<GqlResponse<PlaybackFreeQuery.Data>, PlaybackResponse> {
      override fun apply(response: GqlResponse<PlaybackFreeQuery.Data>): PlaybackResponse {
        // Only error-free responses reach here; a null vmPlaybackFree fails the Single with
        // NullPointerException.
        return PlaybackResponse.from(response.data!!.vmPlaybackFree!!)
      }

      companion object {
        val instance = FreeDataMapper()
      }
    }
  }


  companion object {

    /**
     * The app id and token interceptor is added before ACookieHeaderProvider, so it runs first on
     * each request.
     */
    internal fun createApolloClient(baseUrl: String, yjCookie: YJCookie): ApolloClient {
      val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
          override fun intercept(chain: Interceptor.Chain): Response {
            val origin = chain.request()
            // appId and accessToken are read per request, so later setter calls also affect cached
            // clients; an empty string skips that step.
            val builder = origin.newBuilder().let { b ->
              if(appId.isNotEmpty()){
                b.url(origin.url.newBuilder().addQueryParameter("appid", appId).build())
              }else{
                b
              }
            }.let { b ->
              if (accessToken.isNotEmpty()) {
                // header() replaces any Authorization header already on the request.
                b.header("Authorization", "Bearer " + accessToken)
              }else{
                b
              }
            }.build()
            return chain.proceed(builder)
          }
        })
        .addInterceptor(ACookieHeaderProvider(yjCookie))
        .build()
      return ApolloClient.builder()
        .serverUrl(baseUrl)
        .okHttpClient(okHttpClient)
        .build()
    }

    /**
     * Both subclasses share this state through the outer companion.
     */
    fun setAccessToken(accessToken: String) {
      this.accessToken = accessToken
    }

    fun setAppId(applicationId: String) {
      appId = applicationId
    }

    private var accessToken = ""
    private var appId = ""
  }

}
