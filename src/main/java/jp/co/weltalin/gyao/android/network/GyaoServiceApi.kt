/*
 * Declares the HTTP endpoints of a versioned REST API as a Retrofit interface, so Retrofit
 * generates the calls at run time and no class implements it by hand. Each method's relative path
 * is resolved against the base URL given to the Retrofit builder, with @Path values filled into
 * the template and @Query values appended. Reads come back as RxJava3 Single values, and writes
 * (PUT and DELETE) as Completable values that carry no body. Methods returning
 * Single<Response<...>> hand back the whole HTTP response, with status and headers. The methods
 * returning a plain body fail the Single when the HTTP status is not successful.
 */
package jp.co.weltalin.gyao.android.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import jp.co.weltalin.gyao.android.network.json.AdJson
import jp.co.weltalin.gyao.android.network.json.CalendarJson
import jp.co.weltalin.gyao.android.network.json.ComingSoonJson
import jp.co.weltalin.gyao.android.network.json.ComingSoonTypeJson
import jp.co.weltalin.gyao.android.network.json.DeviceJson
import jp.co.weltalin.gyao.android.network.json.FilterJson
import jp.co.weltalin.gyao.android.network.json.FeatureJson
import jp.co.weltalin.gyao.android.network.json.GenreJson
import jp.co.weltalin.gyao.android.network.json.LogoJson
import jp.co.weltalin.gyao.android.network.json.PlaybackVideoJson
import jp.co.weltalin.gyao.android.network.json.PlayerCommerceJson
import jp.co.weltalin.gyao.android.network.json.PlayerZubatokuJson
import jp.co.weltalin.gyao.android.network.json.SuggestJson
import jp.co.weltalin.gyao.android.network.json.program.ProgramJson
import jp.co.weltalin.gyao.android.network.json.user.UserJson
import jp.co.weltalin.gyao.android.network.json.video.VideoJson

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GyaoServiceApi {

    /**
     * 広告情報を取得
     */
    @GET("v1/views/{resourceName}/{id}/ads")
    fun getAds(
            @Path("resourceName") space: String,
            @Path("id") id: String,
            @QueryMap(encoded = true) queryParams: Map<String, String>): Single<AdJson>

    /**
     * UL3パラメータ取得
     */
    @GET("v1/views/{resourceName}/{id}/ult")
    fun getUlt(
            @Path("resourceName") resourceName: String,
            @Path("id") id: String,
            @QueryMap(encoded = true) uljsonpTokens: Map<String, String>
    ): Single<Map<String, String>>

    /**
     * UL3パラメータの取得
     */
    @GET("v1/views/{resourceName}/{id}/{filter}/ult")
    fun getUlt(
            @Path("resourceName") resourceName: String,
            @Path("id") id: String,
            @Path("filter") filter: String,
            @QueryMap(encoded = true) uljsonpTokens: Map<String, String>
    ): Single<Map<String, String>>

    /**
     * UL3パラメータの取得（IDなし）
     */
    @GET("v1/views/{resourceName}/ult")
    fun getUlt(
            @Path("resourceName") resourceName: String,
            @QueryMap(encoded = true) uljsonpTokens: Map<String, String>
    ): Single<Map<String, String>>

    /**
     * 新着一覧を取得
     * @param id ジャンルID
     * @param filter 検索フィルター名
     * @param fields 取得したいデータ項目
     */
    @GET("v1/arrivals/{id}/{filter}/{type}")
    fun getArrivals(
            @Path("id") id: String,
            @Path("filter") filter: String,
            @Path("type") type: String,
            @Query("fields") fields: String
    ): Single<Response<List<VideoJson>>>

    /**
     * フィルター一覧を取得
     */
    @GET("v1/arrivals/ids/filters")
    fun getArrivalsFilters(): Single<List<FilterJson>>

    /**
     * カテゴリー一覧を取得
     */
    @GET("v1/arrivals/ids")
    fun getArrivalsGenres(): Single<List<GenreJson>>

    /**
     * 番組表を取得
     * @param id ジャンルID
     * @param fields 取得したいデータ項目
     */
    @GET("v1/schedules/{id}")
    fun getCalendar(@Path("id") genreId: String, @Query("fields.items") fields: String): Single<List<CalendarJson>>

    /**
     * 特集を取得
     * @param id ジャンルID
     */
    @GET("v1/features/{id}")
    fun getFeature(@Path("id") genreId: String, @Query("limit") limit: Int?): Single<List<FeatureJson>>

    /**
     * 番組表ジャンル一覧を取得
     */
    @GET("v1/schedules/ids")
    fun getCalendarGenres(): Single<List<GenreJson>>

    /**
     * ジャンル一覧を取得
     */
    @GET("v1/categories")
    fun getGenres(): Single<List<GenreJson>>

    /**
     * フィルター一覧を取得
     */
    @GET("v1/ranking/ids/filters")
    fun getRankingFilters(): Single<List<FilterJson>>

    /**
     * カテゴリー一覧を取得
     */
    @GET("v1/ranking/ids")
    fun getRankingGenres(): Single<List<GenreJson>>

    /**
     * サジェスト一覧を取得
     */
    @GET("v1/suggest")
    fun getSuggest(@Query("query") query: String): Single<List<SuggestJson>>

    /**
     * 話題の新作の種別一覧を取得
     */
    @GET("v1/coming_soon/ids")
    fun getComingSoonType(): Single<List<ComingSoonTypeJson>>

    /**
     * ジャンルから話題の新作一覧を取得
     */
    @GET("v1/coming_soon/{id}/{filter}/{type}")
    fun getComingSoon(
            @Path("id") id: String,
            @Path("filter") filter: String,
            @Path("type") type: String,
            @Query("fields") fields: String,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?
    ): Single<Response<List<ComingSoonJson>>>

    /**
     * サブカテゴリー一覧を取得
     * @param id ジャンルID
     */
    @GET("v1/categories/{id}")
    fun getSubGenres(@Path("id") id: String): Single<List<GenreJson>>

    /**
     * ランキングを取得
     * @param id ジャンルID
     * @param filter 検索フィルター名
     * @param fields 取得したいデータ項目
     * @param period 集計期間
     */
    @GET("v1/ranking/{id}/{filter}/{type}")
    fun getRanking(
            @Path("id") id: String,
            @Path("filter") filter: String,
            @Path("type") type: String,
            @Query("fields") fields: String,
            @Query("period") period: String,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?
    ): Single<Response<List<ProgramJson>>>

    /**
     * サブカテゴリの番組一覧を取得
     * @param id サブジャンルID
     * @param fields 取得したいデータ項目
     */
    @GET("v1/categories/{id}/programs")
    fun getProgramListBySubGenreId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<Response<List<ProgramJson>>>

    /**
     * 指定URLの番組一覧を取得
     */
    @GET
    fun getProgramList(@Url path: String): Single<Response<List<ProgramJson>>>

    /**
     * 番組を取得
     * @param id 番組のユニークID
     */
    @GET("v1/programs/{id}")
    fun getProgramByProgramUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("service_id") serviceId: String?,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<ProgramJson>

    /**
     * 番組視聴リスト取得API
     * @param id 番組のユニークID
     */
    @GET("v1/programs/{id}/playback_links")
    fun getPlaybackVideoListByProgramUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("service_id") serviceId: String?,
            @Query("commodity") commodity: String?,
            @Query("episode_types") episode_types: String?
    ): Single<List<PlaybackVideoJson>>

    /**
     * 番組のデフォルトのエピソードを取得
     * @param id 番組のユニークID
     */
    @GET("v1/programs/{id}/videos/default")
    fun getVideoByProgramUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("commodity") commodity: String?,
            @Query("service_id") serviceId: String?,
            @Query("episode_type") episodeType: String?,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<VideoJson>

    /**
     * 特定エピソード取得API
     * @param id 番組のユニークID
     * @param slug エピソードのスラッグ
     */
    @GET("v1/programs/{id}/videos/slug/{slug}")
    fun getVideoByProgramUniIdAndSlug(
            @Path("id") id: String,
            @Path("slug") slug: String,
            @Query("fields") fields: String
    ): Single<VideoJson>

    /**
     * 全エピソード一覧取得API
     * @param id 番組のユニークID
     */
    @GET("v1/programs/{id}/videos")
    fun getVideoListByProgramUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?,
            @Query("service_id") serviceId: String?,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<Response<List<VideoJson>>>

    /**
     * エピソードを取得
     * @param id 動画のユニークID
     */
    @GET("v1/videos/{id}")
    fun getVideoByVideoUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<VideoJson>

    /**
     * エピソード視聴リスト取得API
     * @param id 動画のユニークID
     */
    @GET("v1/videos/{id}/program/playback_links")
    fun getPlaybackVideoListByVideoUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("service_id") serviceId: String?,
            @Query("commodity") commodity: String?,
            @Query("episode_types") episode_types: String?
    ): Single<List<PlaybackVideoJson>>

    /**
     * エピソードの番組（動画から番組情報を取得）
     * @param id 動画のユニークID
     */
    @GET("v1/videos/{id}/program")
    fun getProgramByVideoUniId(
            @Path("id") id: String,
            @Query("fields") fields: String,
            @Query("service_id") serviceId: String?,
            @Query("streaming_availability") streaming_availability: String?
    ): Single<ProgramJson>

    /**
     * 指定URLの動画一覧を取得
     */
    @GET
    fun getVideoList(@Url path: String): Single<Response<List<VideoJson>>>

    /**
     * ユーザー情報を取得
     */
    @GET("v1/user")
    fun getUser(@Query("fields") fields: String?): Single<UserJson>

    /**
     * ログイン端末の一覧を取得
     */
    @GET("v1/user/devices")
    fun getDeviceList(@Query("fields") fields: String): Single<List<DeviceJson>>

    /**
     * 視聴履歴の一覧を取得
     */
    @GET("v1/user/history")
    fun getHistory(
            @Query("fields") fields: String,
            @Query("per_page") per_page: Int?,
            @Query("page") page: Int?
    ): Single<Response<List<VideoJson>>>

    /**
     * お気に入り一覧を取得
     */
    @GET("v1/user/favorites")
    fun getFavorite(
            @Query("fields") fields: String,
            @Query("per_page") per_page: Int?,
            @Query("page") page: Int?,
            @Query("streaming_availability") streaming_availability: String?,
            @Query("sort") sort: String?
    ): Single<Response<List<ProgramJson>>>

    /**
     * 視聴履歴の登録
     * @param id 動画のユニークID
     * @param param 再生位置
     */
    @PUT("v1/user/history/{id}")
    fun putHistory(@Path("id") id: String, @Body param: Map<String, Int>): Completable

    /**
     * お気に入り登録
     * @param id 番組のユニークID
     */
    @PUT("v1/user/favorites/{id}")
    fun putFavorite(@Path("id") id: String): Completable

    /**
     * お気に入り削除
     * @param ids 番組のユニークID(カンマ区切り文字列)
     */
    @DELETE("v1/user/favorites/{ids}")
    fun deleteFavorite(@Path("ids") ids: String): Completable

    /**
     * 視聴履歴の削除
     * @param ids 動画のユニークID(カンマ区切り文字列)
     */
    @DELETE("v1/user/history/{ids}")
    fun deleteHistory(@Path("ids") ids: String): Completable

    /**
     * 視聴履歴の全削除
     */
    @DELETE("v1/user/history")
    fun deleteAllHistory(): Completable

    /**
     * ログイン端末の削除
     * @param id デバイスID
     */
    @DELETE("v1/user/devices/{id}")
    fun deleteDevice(@Path("id") id: String): Completable

    /**
     * ロゴのJSONを取得
     * @param url 取得用URL
     */
    @GET
    fun getLogo(@Url url: String): Single<LogoJson>

    /**
     * プレーヤーのずばとくJSONを取得
     * @param url 取得用URL
     */
    @GET
    fun getPlayerZubatoku(@Url url: String): Single<PlayerZubatokuJson>

    /**
     * プレーヤーのコマースJSONを取得
     * @param url 取得用URL
     */
    @GET
    fun getPlayerCommerce(@Url url: String): Single<List<PlayerCommerceJson>>
}
