/*
 * Builds relative request paths for the "v1/..." endpoints and sends them through one shared JSON
 * HTTP client, turning each string response body into value objects inside RxJava Observables. The
 * singleton keeps shared state: the client's base URL and headers, plus the `parameters` map that
 * is merged into the query of almost every built path. Setup calls such as setAppId,
 * setAuthorizationToken and initForQa change that state, so they only affect paths built after
 * them. A caller first gets a path from a build*Path method, then passes it to a get/put/delete
 * method; failures can be turned into a DamException with DamException.from. batch packs several
 * built paths into one POST and fails the whole result if any entry reports an error.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.network.parser.Parser;
import jp.co.weltalin.gyao.foundation.value.Ad;
import jp.co.weltalin.gyao.foundation.value.Category;
import jp.co.weltalin.gyao.foundation.value.Commodity;
import jp.co.weltalin.gyao.foundation.value.Device;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Filter;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;
import jp.co.weltalin.gyao.foundation.value.Id;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.value.PageUlt;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Schedule;
import jp.co.weltalin.gyao.foundation.value.User;
import jp.co.weltalin.gyao.foundation.value.Video;

import kotlin.collections.CollectionsKt;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * AndroidAnnotations singleton scope gives one instance per app, so headers and query parameters
 * set by any caller apply to every later request.
 */
@EBean(scope = EBean.Scope.Singleton)
public class DamClient {

    /**
     * Injected from the string resource with the same name; initForQa replaces it with the QA URL.
     */
    @StringRes
    String damBaseUrl;
    /**
     * Base URL used only while a non-empty bearer token is set.
     */
    @StringRes
    String authDamBaseUrl;
    @StringRes
    String damBaseUrlForQa;
    /**
     * Every request goes through this client, and the setters below change its header map in
     * place.
     */
    @Bean
    JsonHttpClient jsonClient;
    /**
     * Kept so that clearing the token can put the appid query parameter back.
     */
    private String appId;
    /**
     * Base query parameters merged into built paths; here it only ever holds "appid", which is
     * removed while a bearer token is set.
     */
    private Map<String, String> parameters = new HashMap<>();
    /**
     * Keeps the response headers and parses the body as a single JSON object; getVideo and
     * putHistory share it.
     */
    public static final Func1<HttpResponse<String>, HttpResponse<Video>> toVideo = itemsResponse ->
            new HttpResponse<>(itemsResponse.getHeader(), Video.from(JsonUtil.toJSONObject(itemsResponse.getBody())));
    /**
     * Same as toVideo but parses the body as a JSON array; ranking, arrivals and history lists all
     * reuse it through getVideoList.
     */
    public static final Func1<HttpResponse<String>, HttpResponse<List<Video>>> toVideoList = itemsResponse ->
            new HttpResponse<>(itemsResponse.getHeader(), Video.from(JsonUtil.toJSONArray(itemsResponse.getBody())));

    /**
     * Error carrying the server's status code, error code and optional update URL; getThrowable
     * returns the exception itself.
     */
    public static class DamException extends Exception implements jp.co.weltalin.gyao.android.network.GyaoNetworkError {
        /**
         * Fallback message from() uses when the failure has no JSON body to parse.
         */
        private static final String DEFAULT_NETWORK_ERROR_MESSAGE = "通信エラーが発生しました。";

        /**
         * Stays 0 unless the error JSON has a statusCode, so non-JSON failures never look like a
         * 401.
         */
        int statusCode = 0;
        String error = "";
        /**
         * Null unless the error body has update.url; when it is non-null, updateRequired() returns
         * true.
         */
        String updateUrl;

        public int getStatusCode() {
            return statusCode;
        }

        public String getError() {
            return error;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        @Override
        public Throwable getThrowable() {
            return this;
        }

        /**
         * The error as a DamException; an unauthorized one (status 401) is thrown instead, which
         * ends the error stream that maps through this.
         */
        public static DamException throwExceptionOnUnauthorized(Throwable throwable) {
            // Converting first means a 401 that arrives wrapped in other exceptions is still
            // detected.
            DamException exception = from(throwable);
            if (exception.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Exceptions.propagate wraps the checked exception in a RuntimeException so it can
                // be thrown from inside an Rx function; from() unwraps it again through the cause
                // chain.
                throw rx.exceptions.Exceptions.propagate(exception);
            }
            return exception;
        }

        /**
         * Message prefers "message", then "error", then "". Example:
         * {"statusCode":401,"error":"unauthorized"} gives message "unauthorized", statusCode 401,
         * error "unauthorized", updateUrl null.
         */
        public DamException(final JSONObject errorResponse) {
            super(errorResponse.optString("message", errorResponse.optString("error")));
            this.statusCode = errorResponse.optInt("statusCode", 0);
            this.error = errorResponse.optString("error");
            this.updateUrl = JsonUtil.getJSONObject(errorResponse, "update").optString("url", null);
        }

        /**
         * Copies only the message; the cause is not kept and statusCode stays 0.
         */
        public DamException(Throwable t) {
            super(t.getLocalizedMessage());
        }

        public DamException(String message) {
            super(message);
        }

        public boolean updateRequired() {
            return updateUrl != null;
        }

        /**
         * Follows the cause chain until it reaches a DamException or a throwable with no cause.
         * For example, a RuntimeException wrapping a DamException yields the DamException, even if
         * that DamException has its own cause.
         */
        private static Throwable unwrap(Throwable rx) {
            // unwrap except DamException
            if (!(rx instanceof DamException) && rx.getCause() != null) {
                return unwrap(rx.getCause());
            }
            return rx;
        }

        /**
         * SneakyThrows lets the checked exception from UTF-8 decoding pass without being declared;
         * UTF-8 is a required charset on every Java platform.
         */
        @lombok.SneakyThrows(UnsupportedEncodingException.class)
        public static DamException from(Throwable rx) {
            try {
                final Throwable t = unwrap(rx);
                // An already-built DamException, such as one from throwIfContainsError, is
                // returned as is and keeps its fields.
                if (t instanceof DamException) {
                    return (DamException) t;
                }

                // Only a Volley error that carries a response body is parsed; any other throwable
                // falls through to the default message.
                final VolleyError error = t instanceof VolleyError ? (VolleyError) t : null;
                if (error != null) {
                    final NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null && networkResponse.data != null) {
                        // The body must be a JSON object: an array or an HTML page makes the
                        // JSONObject constructor throw JSONException, which is caught below.
                        final String response = new String(networkResponse.data, "UTF-8");
                        final JSONObject robject = new JSONObject(response);
                        return new DamException(robject);
                    }
                }
            } catch (JSONException e) {
                // レスポンスがJSONでなければデフォルトのメッセージを使う
            }
            // Reached for non-Volley throwables, Volley errors with no body, and bodies that are
            // not JSON objects.
            return new DamException(DEFAULT_NETWORK_ERROR_MESSAGE);
        }
    }

    /**
     * Runs after the string resources and jsonClient are injected, so damBaseUrl is already set
     * when the client's base URL is assigned.
     */
    @AfterInject
    void init() {
        jsonClient.setBaseUrl(damBaseUrl);
    }

    /**
     * Only damBaseUrl is replaced; while a bearer token is set, setAuthorizationToken still
     * switches to authDamBaseUrl.
     */
    public void initForQa() {
        this.damBaseUrl = damBaseUrlForQa;
        init();
    }

    /**
     * The yid and guid headers stay on the shared client for every later request.
     */
    public void initForQa(String qaYid, String qaGuid) {
        this.damBaseUrl = damBaseUrlForQa;
        jsonClient.getHeaders().put("x-yahooj-yjws-yjp-yid", qaYid);
        jsonClient.getHeaders().put("x-yahooj-yjws-yjp-guid", qaGuid);
        init();
    }

    /**
     * Stays on the shared client until it is overwritten.
     */
    public void setClientId(String clientId) {
        jsonClient.getHeaders().put("X-Client-Id", clientId);
    }

    /**
     * A non-empty token gives a Bearer header, the auth base URL and no appid; a null or empty
     * token removes the header, restores damBaseUrl and puts appid back. Paths built earlier keep
     * their old query string.
     */
    public void setAuthorizationToken(String authorizationToken) {
        if (authorizationToken != null && !authorizationToken.isEmpty()) {
            jsonClient.getHeaders().put("Authorization", "Bearer " + authorizationToken);
            jsonClient.setBaseUrl(authDamBaseUrl);
            parameters.remove("appid");
        } else {
            jsonClient.getHeaders().remove("Authorization");
            jsonClient.setBaseUrl(damBaseUrl);
            // If setAppId was never called, appId is null and "appid" is mapped to null.
            parameters.put("appid", appId);
        }
    }

    public void setUserAgent(String userAgent) {
        jsonClient.getHeaders().put("User-Agent", userAgent);
    }

    /**
     * Calling this after a token is set puts appid back even in authorized mode, so it should be
     * called before setAuthorizationToken.
     */
    public void setAppId(String appId) {
        this.appId = appId;
        parameters.put("appid", this.appId);
    }

    /**
     * DAMにAcceptヘッダを送り、in-stream型の広告を受け取らないようにします。
     */
    public void setInStreamAdUnavailable() {
        // In HTTP content negotiation, q=0 marks this media type as not acceptable; this replaces
        // any Accept header set earlier on the shared client.
        jsonClient.getHeaders().put("Accept", "application/x.gyao.dam.in-stream-ad; q=0");
    }

    // Dam APIs

    // -- helper: generate path from apiName and urlParameters
    public String buildMenuPath() {
        // Builders that take no options pass the shared parameters straight through; UrlUtil.path
        // adds them as the query.
        return UrlUtil.path("v1/menu", parameters);
    }

    public String buildRankingVideoListPath(@Nullable Map<String, String> options) {
        // Merges the base parameters with the caller's options; options may be null.
        return UrlUtil.path("v1/ranking", MapUtil.merge(parameters, options));
    }

    public String buildRankingProgramListPath(String type, String category, @Nullable Map<String, String> options) {
        // Uri.encode percent-encodes each value as one segment, so a slash inside it does not add
        // a segment: type "a/b" becomes "a%2Fb".
        return UrlUtil.path("v1/ranking/" + Uri.encode(type) + "/" + Uri.encode(category) + "/programs", MapUtil.merge(parameters, options));
    }

    public String buildRankingIdListPath() {
        return UrlUtil.path("v1/ranking/ids", parameters);
    }

    public String buildRankingFilterListPath() {
        return UrlUtil.path("v1/ranking/ids/filters", parameters);
    }

    public String buildArrivalsVideoListPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/arrivals", MapUtil.merge(parameters, options));
    }

    public String buildArrivalsVideoListPath(String kind, String category, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/arrivals/" + Uri.encode(kind) + "/" + Uri.encode(category), MapUtil.merge(parameters, options));
    }

    public String buildArrivalsIdListPath() {
        return UrlUtil.path("v1/arrivals/ids", parameters);
    }

    public String buildArrivalsFilterListPath() {
        return UrlUtil.path("v1/arrivals/ids/filters", parameters);
    }

    /**
     * The video ID is encoded as a single path segment.
     */
    public String buildVideoPath(String videoId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/videos/" + Uri.encode(videoId), MapUtil.merge(parameters, options));
    }

    public String buildDefaultVideoOfProgramPath(String videoId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/programs/" + Uri.encode(videoId) + "/videos/default", MapUtil.merge(parameters, options));
    }

    public String buildVideoListPath(String programId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/programs/" + Uri.encode(programId) + "/videos", MapUtil.merge(parameters, options));
    }

    public String buildVideoListPathByVideoId(String videoId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/videos/" + Uri.encode(videoId) + "/program/videos", MapUtil.merge(parameters, options));
    }

    @Deprecated
    public String buildSearchVideoListPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/search/all/all/videos", MapUtil.merge(parameters, options));
    }

    @Deprecated
    public String buildSearchProgramListPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/search/all/all/programs", MapUtil.merge(parameters, options));
    }

    /**
     * The query text is encoded as one segment, so a space becomes %20 and a slash becomes %2F.
     */
    public String buildSearchItemListPath(String kind, String category, String query, @Nullable Map<String, String> options) {
        // Like the other builders, this path has no leading "/".
        return UrlUtil.path("v1/search_items/" + Uri.encode(kind) + "/" + Uri.encode(category) + "/" + Uri.encode(query), MapUtil.merge(parameters, options));
    }

    public String buildProgramPath(String programId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/programs/" + Uri.encode(programId), MapUtil.merge(parameters, options));
    }

    public String buildProgramOfVideoPath(String videoId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/videos/" + Uri.encode(videoId) + "/program", MapUtil.merge(parameters, options));
    }

    public String buildProgramListPathOfSubcategory(String subcategoryId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/categories/" + Uri.encode(subcategoryId) + "/programs", MapUtil.merge(parameters, options));
    }

    public String buildHistoryPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/user/history", MapUtil.merge(parameters, options));
    }

    public String buildHistoryPathWithId(String videoId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/user/history/" + Uri.encode(videoId), MapUtil.merge(parameters, options));
    }

    public String buildHistoryPathWithIds(List<String> videoIds, @Nullable Map<String, String> options) {
        // joinToString uses "," with no prefix or suffix and limit -1, so "..." truncation never
        // happens; encoding then turns the commas into %2C. Example: ["a","b"] gives
        // "v1/user/history/a%2Cb".
        return UrlUtil.path("v1/user/history/" + Uri.encode(CollectionsKt.joinToString(videoIds, ",", "", "", -1, "...", null)), MapUtil.merge(parameters, options));
    }

    // ジャンルを取得する
    @Deprecated
    public String buildCategoryPath(String id, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/categories/" + id, MapUtil.merge(parameters, options));
    }

    // ジャンルを取得する
    public String buildGenrePath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/categories", MapUtil.merge(parameters, options));
    }

    // サブジャンルを取得する
    public String buildSubGenrePath(String subGenreId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/categories/" + subGenreId, MapUtil.merge(parameters, options));
    }

    // coming soon
    public String buildComingSoonIdPath() {
        // The coming-soon ID and filter paths take no options and carry only the base parameters.
        return UrlUtil.path("v1/coming_soon/ids", parameters);
    }

    public String buildComingSoonFilterPath() {
        return UrlUtil.path("v1/coming_soon/ids/filters", parameters);
    }

    public String buildComingSoonItemPath(String kind, String category, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/coming_soon/" + Uri.encode(kind) + "/" + Uri.encode(category), MapUtil.merge(parameters, options));
    }

    public String buildComingSoonItemDefaultPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/coming_soon", MapUtil.merge(parameters, options));
    }

    public String buildTopPath() {
        return UrlUtil.path("v1/top", parameters);
    }

    public String buildFavoritePath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/user/favorites", MapUtil.merge(parameters, options));
    }

    public String buildFavoritePathWithId(String programId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/user/favorites/" + Uri.encode(programId), MapUtil.merge(parameters, options));
    }

    public String buildFavoritePathWithIds(List<String> ids, @Nullable Map<String, String> options) {
        // Same joining and encoding as buildHistoryPathWithIds: ["p1","p2"] becomes "p1%2Cp2".
        return UrlUtil.path("v1/user/favorites/" + Uri.encode(CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null)), MapUtil.merge(parameters, options));
    }

    public String buildRentalPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/user/rentals", MapUtil.merge(parameters, options));
    }

    public String buildFeaturePath(String featureId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/features/" + Uri.encode(featureId), MapUtil.merge(parameters, options));
    }

    public String buildFeatureIdListPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/features/ids", MapUtil.merge(parameters, options));
    }

    public String buildSchedulePath(String scheduleId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/schedules/" + Uri.encode(scheduleId), MapUtil.merge(parameters, options));
    }

    public String buildScheduleIdListPath(@Nullable Map<String, String> options) {
        return UrlUtil.path("v1/schedules/ids", MapUtil.merge(parameters, options));
    }

    public String buildProgramListPathOfCommodity(String commodityId, @Nullable Map<String, String> options) {
        return UrlUtil.path("v1/commodities/" + Uri.encode(commodityId) + "/programs", MapUtil.merge(parameters, options));
    }

    public String buildUserPath() {
        // Works on a copy, so the "fields" entry does not leak into the shared map used by every
        // other builder.
        Map<String, String> query = new HashMap<>(parameters);
        // Requests a fixed comma-separated list of user fields.
        query.put("fields", "yid,guid,premiumMembership,premiumGyaoMembership"
                + ",premiumGyaoPurchaseType,premiumGyaoMembershipType"
        );
        return UrlUtil.path("v1/user", query);
    }

    /**
     * appendPath encodes each given segment and adds a "/" before it, then "ads" is added.
     * Example: buildAdPath("top","main") gives "v1/views/top/main/ads" plus the query.
     */
    public String buildAdPath(String ...paths) {
        Uri.Builder builder = Uri.parse("v1/views").buildUpon();
        for (String path : paths) {
            builder.appendPath(path);
        }
        builder.appendPath("ads");
        return UrlUtil.path(builder.build().toString(), parameters);
    }

    /**
     * Same as the other overload, with options merged into the query; with no segments the path is
     * "v1/views/ads".
     */
    public String buildAdPath(@Nullable Map<String, String> options, String ...paths) {
        final Uri.Builder builder = Uri.parse("v1/views").buildUpon();
        for (String path : paths) {
            builder.appendPath(path);
        }
        builder.appendPath("ads");
        return UrlUtil.path(builder.build().toString(), MapUtil.merge(parameters, options));
    }

    /**
     * Same segment handling as buildAdPath, but ends in "ult".
     */
    public String buildPageUltPath(@Nullable Map<String, String> options, String ...paths) {
        final Uri.Builder builder = Uri.parse("v1/views").buildUpon();
        for (String path : paths) {
            builder.appendPath(path);
        }
        builder.appendPath("ult");
        return UrlUtil.path(builder.build().toString(), MapUtil.merge(parameters, options));
    }

    public String buildDeviceListPath(@Nullable final Map<String, String> options) {
        return UrlUtil.path("v1/user/devices", MapUtil.merge(parameters, options));
    }

    public String buildDevicePath(final String token) {
        // The token is encoded as one segment, and no options are taken.
        return UrlUtil.path("v1/user/devices/" + Uri.encode(token), parameters);
    }

    /**
     * Returns only the parsed body; the response headers are dropped, unlike the methods that
     * return HttpResponse.
     */
    public Observable<List<Menu.Section>> getMenu(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Menu.Section.from(JsonUtil.toJSONArray(itemsResponse.getBody())));
    }

    public Observable<HttpResponse<Video>> getVideo(String path) {
        return jsonClient.get(path)
                .map(toVideo);
    }

    public Observable<HttpResponse<List<Video>>> getVideoList(String path) {
        return jsonClient.get(path)
                .map(toVideoList);
    }

    public Observable<HttpResponse<List<Video>>> getRankingVideoList(String path) {
        return getVideoList(path);
    }

    public Observable<HttpResponse<List<Program>>> getRankingProgramList(String path) {
        return getProgramList(path);
    }

    /**
     * Parser.parseArray maps the JSON array body to Id values.
     */
    public Observable<List<Id>> getRankingIdList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Id.class, itemsResponse.getBody()));
    }

    public Observable<List<Filter>> getRankingFilterList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Filter.class, itemsResponse.getBody()));
    }

    public Observable<HttpResponse<List<Video>>> getArrivalsVideoList(String path) {
        return getVideoList(path);
    }

    public Observable<List<Id>> getArrivalsIdList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Id.class, itemsResponse.getBody()));
    }

    public Observable<List<Filter>> getArrivalsFilterList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Filter.class, itemsResponse.getBody()));
    }

    public Observable<HttpResponse<List<Video>>> getHistory(final String path) {
        return getVideoList(path);
    }

    /**
     * Sends a body like {"lastPlayedPosition":120} and parses the reply as a single video.
     */
    public Observable<HttpResponse<Video>> putHistory(final String path, final HistoryParameter parameter) {
        return jsonClient.put(path, parameter.toString())
                .map(toVideo);
    }

    // ユーザの視聴履歴から、指定した動画IDの履歴を削除します。
    public Observable<HttpResponse<String>> deleteHistory(final String path) {
        // Returns the raw response; the body is not parsed.
        return jsonClient.delete(path);
    }

    public Observable<HttpResponse<Program>> getProgram(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) ->
                        new HttpResponse<>(itemsResponse.getHeader(), Program.from(JsonUtil.toJSONObject(itemsResponse.getBody()))));
    }

    public Observable<HttpResponse<List<Program>>> getProgramList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) ->
                        new HttpResponse<>(itemsResponse.getHeader(), Program.from(JsonUtil.toJSONArray(itemsResponse.getBody()))));
    }

    public Observable<HttpResponse<List<Item>>> getItemList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) ->
                        new HttpResponse<>(itemsResponse.getHeader(), Item.from(JsonUtil.toJSONArray(itemsResponse.getBody()))));
    }

    public Observable<HttpResponse<List<Program>>> getFavorite(final String path) {
        return getProgramList(path);
    }

    public Observable<HttpResponse<String>> putFavorite(final String path) {
        // PUT with a null body; the favorite is identified only by the path.
        return jsonClient.put(path, null);
    }

    public Observable<HttpResponse<String>> deleteFavorite(final String path) {
        return jsonClient.delete(path);
    }

    // ジャンルを取得する
    public Observable<HttpResponse<List<Category>>> getCategory(final String path) {
        // Unlike getProgramList, this uses Parser.parseArray instead of a from() factory.
        return jsonClient.get(path)
                .map((itemsResponse) ->
                        new HttpResponse<>(itemsResponse.getHeader(), Parser.parseArray(Category.class, itemsResponse.getBody())));
    }

    /**
     * getTop and getFeature parse the body the same way, as an array of feature sections.
     */
    public Observable<List<Feature.Section>> getTop(final String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Feature.Section.from(JsonUtil.toJSONArray(itemsResponse.getBody())));
    }

    public Observable<List<Feature.Section>> getFeature(final String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Feature.Section.from(JsonUtil.toJSONArray(itemsResponse.getBody())));
    }

    public Observable<List<Id>> getFeatureIdList(final String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Id.class, itemsResponse.getBody()));
    }

    public Observable<List<Schedule.Section>> getSchedule(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Schedule.Section.from(JsonUtil.toJSONArray(itemsResponse.getBody())));
    }

    public Observable<List<Id>> getScheduleIdList(String path) {
        return jsonClient.get(path)
                .map((itemsResponse) -> Parser.parseArray(Id.class, itemsResponse.getBody()));
    }

    /**
     * ユーザー情報を取得する
     */
    public Observable<User> getUser(String path) {
        return jsonClient.get(path)
                .map(itemsResponse -> User.from(JsonUtil.toJSONObject(itemsResponse.getBody())));
    }

    /**
     * レンタル済み商品リストの取得
     *
     * @param path DamClient#buildRentalPath()で取得
     */
    public Observable<HttpResponse<List<Commodity>>> getRentalCommodityList(String path) {
        return jsonClient.get(path)
                .map(itemsResponse -> new HttpResponse<>(
                        itemsResponse.getHeader(), Commodity.from(JsonUtil.toJSONArray(itemsResponse.getBody()))));
    }

    public Observable<Ad> getAd(String path) {
        return jsonClient.get(path)
                .map(itemsResponse -> Ad.from(JsonUtil.toJSONObject(itemsResponse.getBody())));
    }

    public Observable<PageUlt> getPageUlt(String path) {
        return jsonClient.get(path)
                .map(itemsResponse -> PageUlt.from(JsonUtil.toJSONObject(itemsResponse.getBody())));
    }

    public Observable<HttpResponse<List<Device>>> getDeviceList(final String path) {
        return jsonClient.get(path)
                .map(r -> new HttpResponse<>(
                        r.getHeader(), Device.from(JsonUtil.toJSONArray(r.getBody()))));
    }

    public Observable<HttpResponse<String>> deleteDevice(final String path) {
        return jsonClient.delete(path);
    }

    /**
     * Batch APIを行います
     *
     * @param requests 既にbuildPath*で作成したものをURLと対応させて渡す
     *                 jsonに対応していないパラメータがあれば適宜BatchParameter::getJsonObjectかputで追加する
     * @return レスポンスの配列
     */
    public Observable<JSONArray> batch(List<BatchParameter> requests) {
        // The "_r" query value is the current time in milliseconds, so batch calls made at
        // different milliseconds get different URLs.
        final String path = UrlUtil.path("v1/batch"
                , MapUtil.merge(parameters, MapUtil.create("_r", String.valueOf(System.currentTimeMillis())))
        );
        // The POST body comes from BatchParameter.toString; the response must be a JSON array,
        // which is then scanned for error entries.
        return jsonClient.post(path, BatchParameter.toString(requests))
                .map(itemsResponse -> JsonUtil.toJSONArray(itemsResponse.getBody()))
                .map(throwIfContainsError);
    }

    // バッチレスポンスのいずれかがエラーを含む場合はDamExceptionを投げる
    private static Func1<JSONArray, JSONArray> throwIfContainsError = jsonArray -> {
        final int N = jsonArray.length();
        for (int i = 0; i < N; i++) {
            if (!JsonUtil.isJSONObject(jsonArray, i)) {
                continue;
            }
            final JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
            if (jsonObject.has("error")) {
                throw new RuntimeException(new DamException(jsonObject));
            }
        }
        return jsonArray;
    };

    /**
     * Raw pass-throughs for callers that need the unparsed body, with no error mapping.
     */
    public Observable<HttpResponse<String>> get(final String path) {
        return jsonClient.get(path);
    }

    public Observable<HttpResponse<String>> post(final String path, @Nullable final String params) {
        return jsonClient.post(path, params);
    }

    public Observable<HttpResponse<String>> put(final String path, @Nullable final String params) {
        return jsonClient.put(path, params);
    }

    public Observable<HttpResponse<String>> delete(final String path) {
        return jsonClient.delete(path);
    }

    @lombok.Value
    /**
     * Batch APIのparametersを作成するためのvalue object
     * Dam APIの全パラメータに対応しておりません
     * 拡張したいときはgetJsonObjectで都度putしてOKです
     */
    public static final class BatchParameter {
        /**
         * Each parameter owns one mutable object; keys added through getJsonObject after
         * construction go into the batch body.
         */
        private final JSONObject jsonObject = new JSONObject();

        /**
         * Adds a leading "/" because the built paths are relative: "v1/top?appid=x" becomes
         * "/v1/top?appid=x".
         */
        @lombok.SneakyThrows(JSONException.class)
        public BatchParameter(String method, String path) {
            jsonObject.put("method", method); // "GET" | "POST" | "PUT" | "DELETE"
            jsonObject.put("path", "/" + path); // if path is "programs" , use "/programs"
        }

        @lombok.SneakyThrows(JSONException.class)
        static String toString(final List<BatchParameter> batchParameters) {
            final JSONObject requests = new JSONObject();
            // Observable.from over a list emits on the calling thread, so the blocking first()
            // returns the full list right away.
            requests.put("requests", new JSONArray(Observable.from(batchParameters)
                    .map(BatchParameter::getJsonObject)
                    .toList().toBlocking().first()));
            return requests.toString();
        }
    }

    /**
     * Request body for putHistory; toString is overridden to return JSON.
     */
    @lombok.Value
    public static final class HistoryParameter {
        private final JSONObject jsonObject = new JSONObject();

        @lombok.SneakyThrows(JSONException.class)
        public HistoryParameter(int lastPlayedPositition) {
            jsonObject.put("lastPlayedPosition", lastPlayedPositition);
        }

        @Override
        public String toString() {
            return jsonObject.toString();
        }
    }
}
