/*
 * Turns app-scheme links and the service's web links into screen requests. The constructor
 * registers every URL pattern with the routable router. Each pattern's callback reads path and
 * query values and publishes a SceneParams on sceneSubject, which screens observe through
 * sceneParams(). Links that ask for login (login=1 or any guid) while the user is signed out
 * become a login scene that carries a return URL with those markers removed. route() is the entry
 * point: it tries deep-link login first, then the mapped patterns, then an in-app web view or an
 * outside app. callbackUrl is state shared across calls: play links set it, and callback()
 * consumes it.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.usepropeller.routable.Router.RouteNotFoundException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.gyao.android.app.auth.AuthManager;
import jp.co.weltalin.gyao.android.app.scene.SceneParams;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.GenreSearchParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.KeywordSearchParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.search.schedule.ComingSoonParams;
import jp.co.weltalin.gyao.android.app.ui.arrivals.ArrivalsParams;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams.Method;
import jp.co.weltalin.gyao.android.app.ui.auth.LoginParams.Trigger;
import jp.co.weltalin.gyao.android.app.ui.auth.LogoutParams;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarParams;
import jp.co.weltalin.gyao.android.app.ui.other.OtherParams;
import jp.co.weltalin.gyao.android.app.ui.player.GyaoPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.player.RentalPlayerParams;
import jp.co.weltalin.gyao.android.app.ui.purchased.subscription.RentalSubscriptionParams;
import jp.co.weltalin.gyao.android.app.ui.ranking.RankingParams;
import jp.co.weltalin.gyao.android.app.ui.rental.history.StoreRentalHistoryParams;
import jp.co.weltalin.gyao.android.app.ui.rental.program.RentalProgramParams;
import jp.co.weltalin.gyao.android.app.ui.rental.top.RentalTopParams;
import jp.co.weltalin.gyao.android.app.ui.search.genre.sub.SubGenreParams;
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchParams;
import jp.co.weltalin.gyao.android.app.ui.web.WebParams;
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek;
import jp.co.weltalin.gyao.android.core.domain.model.genre.FilterId;
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre;
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId;
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre;
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId;
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId;
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period;
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId;
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType;
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonId;
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId;
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId;
import jp.co.weltalin.gyao.android.core.domain.model.union.SubscriptionPackId;
import jp.co.weltalin.gyao.android.core.domain.model.video.EpisodeType;
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;

import timber.log.Timber;

public class Router {

    public final Context context;
    /**
     * PublishSubject does not replay, so a scene emitted before any observer subscribes is lost.
     * onNext delivers synchronously on the thread that called route() or the onNext method.
     */
    public final PublishSubject<SceneParams> sceneSubject = PublishSubject.create();
    public final PublishSubject<Intent> activityIntentSubject = PublishSubject.create();
    /**
     * Holds the pattern table filled by the constructor. open() dispatches a URL to the matching
     * callback. intentFor() is only used as a probe: it throws RouteNotFoundException when no
     * pattern matches.
     */
    public final com.usepropeller.routable.Router routableRouter;
    public final AuthManager authManager;

    /**
     * Written by routePlayerQuery from the ".done" query value on every play link, even one that
     * later fails; a play link without ".done" resets it to null. callback() opens it outside the
     * app and then clears it.
     */
    public String callbackUrl;

    // The old screens' singleton bean (Router_) sets these before init().
    Context appContext;
    String homeUrl, searchUrl, loginUrl, logoutUrl, mypageUrl, reviewUrl, settingsUrl, routePrefix, webUrl,
            playPrefix, featurePrefix, tvUrl, zeroTapUrl, zeroTapRetryUrl, channelUrl, rankingPrefix, rankingUrl,
            genreUrl, categoryUrl, programUrl, episodeUrl, newsUrl, featureCategoryId, featureCategoryUrl, restartUrl;
    GyaoApplication gyaoApplication;
    jp.co.weltalin.gyao.foundation.yconnect.YConnectManager yConnectManager;

    public Router(@NonNull Context context, @NonNull AuthManager authManager) {
        // Keeps the application context rather than the caller's, so the router outlives any
        // Activity. Every startActivity call here therefore needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.authManager = authManager;

        // Each callback gets the full URL plus a map of the ":name" path segments. Query values
        // are always re-read from the URL through UrlUtil.queryMap.
        routableRouter = new com.usepropeller.routable.Router(this.context);

        // yjgyaoスキーム
        routableRouter.map("yjgyao://top", (url, params) -> onNextFeature(GenreId.ALL));
        // App-scheme arrivals and ranking links carry no genre; only the title query and, for
        // ranking, the period query are used.
        routableRouter.map("yjgyao://arrivals", (url, params) -> onNextArrivals(null, null, queryTitle(url)));
        routableRouter.map("yjgyao://ranking", (url, params) -> onNextRanking(null, null, period(url), queryTitle(url)));
        routableRouter.map("yjgyao://ranking/:genreId", (url, params) -> onNextRanking(new GenreId(params.get("genreId")), null, period(url), queryTitle(url)));
        // A url query value that is missing or is not http(s) emits no scene at all.
        routableRouter.map("yjgyao://web", (url, params) -> {
            String webUrl = UrlUtil.queryMap(url).get("url");
            if (webUrl != null && (webUrl.startsWith("https://") || webUrl.startsWith("http://"))) {
                onNextWeb(webUrl);
            }
        });
        // Play links may need login and may also record callbackUrl; see routePlayerQuery.
        routableRouter.map("yjgyao://play", (url, params) -> routePlayerQuery(this, url, params));
        // The ":type" segment must be present to match, but only uniId is read.
        routableRouter.map("yjgyao://player/:type/:uniId", (url, params) -> onNextPlayer(VideoUniId.from(params.get("uniId"))));
        // Streaming, bare search and "search/:to" share one handler; the ":to" segment becomes its
        // action, which is null for the first two.
        routableRouter.map("yjgyao://streaming", (url, params) -> routeSearch(this, url, params));
        routableRouter.map("yjgyao://search", (url, params) -> routeSearch(this, url, params));
        routableRouter.map("yjgyao://search/:to", (url, params) -> routeSearch(this, url, params));
        // The genreId segment is matched but ignored; the scene is picked by the sub-genre id and
        // the title query alone.
        routableRouter.map("yjgyao://programs/:genreId/:subGenreId", (url, params) -> routeSubGenre(url, new SubGenreId(params.get("subGenreId"))));
        routableRouter.map("yjgyao://history", (url, params) -> onNextHistory());
        routableRouter.map("yjgyao://login", (url, params) -> {
            // ".done" becomes the login return URL. An unknown or absent method falls back to
            // ONETAP through methodOf, and an absent trigger falls back to WEB_TO_APP.
            Map<String, String> query = UrlUtil.queryMap(url);
            onNextLogin(query.get(".done"), methodOf(query.get("method")),
                    query.containsKey("trigger") ? Trigger.find(query.get("trigger")) : Trigger.WEB_TO_APP);
        });
        routableRouter.map("yjgyao://logout", (url, params) -> onNextLogout());
        routableRouter.map("yjgyao://favorite", (url, params) -> onNextFavorite(null));
        routableRouter.map("yjgyao://feature", (url, params) -> onNextFeature(GenreId.ALL));
        routableRouter.map("yjgyao://feature/:categoryId", (url, params) -> onNextFeature(new GenreId(params.get("categoryId"))));
        // Three schedule patterns share one handler, which reads categoryId and dayOfWeek only
        // when the pattern supplies them.
        routableRouter.map("yjgyao://schedules", (url, params) -> routeCalendar(this, url, params));
        routableRouter.map("yjgyao://schedules/:categoryId", (url, params) -> routeCalendar(this, url, params));
        routableRouter.map("yjgyao://schedules/:categoryId/:dayOfWeek", (url, params) -> routeCalendar(this, url, params));
        routableRouter.map("yjgyao://other", (url, params) -> onNextOther());
        routableRouter.map("yjgyao://special", (url, params) -> onNextFeature(GenreId.ALL));
        routableRouter.map("yjgyao://ikkimiweekend", (url, params) -> onNextFeature(GenreId.ALL));
        // The target is fed back into route(), so it goes through deep-link login, the patterns
        // and the fallbacks like any other link.
        routableRouter.map("yjgyao://redirect", (url, params) -> {
            String target = UrlUtil.queryMap(url).get("url");
            if (target != null) {
                route(target);
            }
        });
        routableRouter.map("yjgyao://notify_configuration", (url, params) -> onNextOther());

        // http(s)スキーム
        routableRouter.map("https://gyao.weltalin.co.jp", (url, params) -> onNextRootSearch());
        routableRouter.map("https://gyao.weltalin.co.jp/list/pg/:genreId/:subGenreId/", (url, params) -> routeSubGenre(url, new SubGenreId(params.get("subGenreId"))));
        routableRouter.map("https://gyao.weltalin.co.jp/my/checklist/", (url, params) -> onNextFavorite(null));
        routableRouter.map("https://gyao.weltalin.co.jp/my/record/", (url, params) -> onNextHistory());
        routableRouter.map("https://gyao.weltalin.co.jp/ct/:categoryId", (url, params) -> onNextFeature(new GenreId(params.get("categoryId"))));
        routableRouter.map("https://gyao.weltalin.co.jp/my/purchased/", (url, params) -> onNextPurchasedCommodity());

        // The title and episode pages come with and without a leading SEO segment. The handlers
        // treat an id slot of "amp" as meaning the id sits in the SEO slot.
        routableRouter.map("https://gyao.weltalin.co.jp/title/:programNileId/", (url, params) -> routeGyaoPlayer(this, url, params));
        routableRouter.map("https://gyao.weltalin.co.jp/title/:seoMessage/:programNileId/", (url, params) -> routeGyaoPlayer(this, url, params));
        routableRouter.map("https://gyao.weltalin.co.jp/episode/:videoNileId/", (url, params) -> routeVideoPlayer(this, url, params));
        routableRouter.map("https://gyao.weltalin.co.jp/episode/:seoMessage/:videoNileId/", (url, params) -> routeVideoPlayer(this, url, params));
        // Only the title id is used; the episodeSlug segment is ignored.
        routableRouter.map("https://gyao.weltalin.co.jp/t/:programNileId/:episodeSlug", (url, params) -> onNextRentalProgramWithTitleId(new FullTitleId(params.get("programNileId"))));
        routableRouter.map("https://gyao.weltalin.co.jp/ranking", (url, params) -> onNextRanking(null, null, period(url), queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/ranking/:categoryId", (url, params) -> onNextRanking(new GenreId(params.get("categoryId")), null, period(url), queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/ranking/:categoryId/:filterId", (url, params) -> onNextRanking(new GenreId(params.get("categoryId")), new FilterId(params.get("filterId")), period(url), queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/arrivals", (url, params) -> onNextArrivals(null, null, queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/arrivals/:categoryId", (url, params) -> onNextArrivals(new GenreId(params.get("categoryId")), null, queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/arrivals/:categoryId/:filterId", (url, params) -> onNextArrivals(new GenreId(params.get("categoryId")), new FilterId(params.get("filterId")), queryTitle(url)));
        routableRouter.map("https://gyao.weltalin.co.jp/titles", (url, params) -> onNextRootSearch());
        // The genre name comes from the title query, or an empty string when it is absent.
        routableRouter.map("https://gyao.weltalin.co.jp/titles/:genreId", (url, params) -> {
            String title = queryTitle(url);
            onNextSearchGenre(new Genre(new GenreId(params.get("genreId")), title == null ? "" : title));
        });
        routableRouter.map("https://gyao.weltalin.co.jp/coming-soon", (url, params) -> onNextComingSoon(null));
        routableRouter.map("https://gyao.weltalin.co.jp/schedule", (url, params) -> routeCalendar(this, url, params));
        // Both listing hosts open the calendar with no category or day, since these patterns have
        // no path parameters.
        routableRouter.map("https://tv.weltalin.co.jp/listings/", (url, params) -> routeCalendar(this, url, params));
        routableRouter.map("https://tv.weltalin.co.jp/s/listings/", (url, params) -> routeCalendar(this, url, params));

        // The second pattern matches any trailing segment after the episode id and ignores it.
        routableRouter.map("https://gyao.weltalin.co.jp/store/episode/:episodeId/", (url, params) -> routeRentalPlayer(this, url, params));
        routableRouter.map("https://gyao.weltalin.co.jp/store/episode/:episodeId/:amp", (url, params) -> routeRentalPlayer(this, url, params));
        // Unlike the episode route, the title route accepts only the literal trailing segment
        // "amp".
        routableRouter.map("https://gyao.weltalin.co.jp/store/title/:titleId/", (url, params) -> routeRentalProgram(this, url, params));
        routableRouter.map("https://gyao.weltalin.co.jp/store/title/:titleId/amp", (url, params) -> routeRentalProgram(this, url, params));
    }

    public Observable<SceneParams> sceneParams() {
        // Hands out the subject typed as Observable so that subscribers see it as a read-only
        // stream.
        return sceneSubject;
    }

    public Observable<Intent> activityIntent() {
        return activityIntentSubject;
    }

    public static void routeCalendar(Router router, String url, Map<String, String> p) {
        String categoryIdStr = p.get("categoryId");
        GenreId genreId = categoryIdStr == null ? null : new GenreId(categoryIdStr);

        String dayOfWeekStr = p.get("dayOfWeek");
        DayOfWeek dayOfWeek = dayOfWeekStr == null ? null : DayOfWeek.find(dayOfWeekStr);

        Map<String, String> queryMap = UrlUtil.queryMap(url);
        // Removing guid and login from the return URL means that, when it is routed again after
        // login, needLogin is false and it opens the screen instead of asking again.
        String normalizedUrl = UrlUtil.deleteUrlParam(url, "guid");
        normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "login");

        String flbLogin = queryMap.get("login");
        String paramGuid = queryMap.get("guid");
        // Login is wanted when login is exactly "1", or when a guid key is present at all, even
        // with an empty value.
        boolean needLogin = "1".equals(flbLogin) || paramGuid != null;

        String action = null;
        if (queryMap.containsKey("action")) {
            // Only "favorite" and "login" count, and the last one in the list wins:
            // "login,favorite" gives favorite. Other values are ignored.
            String[] actions = queryMap.get("action").split(",");
            for (String a: actions) {
                if (a.equals("favorite") || a.equals("login")) {
                    action = a;
                }
            }
        }

        // When the user is signed in or no login is asked for, the calendar opens directly and any
        // action is not used.
        if (needLogin && !router.authManager.isLogin()) {
            Trigger trigger = Trigger.WEB_TO_APP;
            Method method = Method.ONETAP;

            if ("favorite".equals(action)) {
                trigger = Trigger.CALENDAR_FAVORITE;
                method = Method.PROMOTION;
            } else if ("login".equals(action)) {
                trigger = Trigger.CALENDAR_FAVORITE;
                method = Method.ONETAP;
            }
            router.onNextLogin(normalizedUrl, method, trigger);
        } else {
            CalendarParams params = new CalendarParams(genreId, dayOfWeek);
            router.sceneSubject.onNext(params);
        }
    }

    public static void routeRentalPlayer(Router router, String url, Map<String, String> p) {
        // Only the episodeId path segment picks the pack; the query is not read further.
        Map<String, String> params = UrlUtil.queryMap(url);
        String nile_pack_id = p.get("episodeId");
        router.sceneSubject.onNext(RentalPlayerParams.from(new FullPackId(nile_pack_id)));
    }

    /**
     * Follows the same login gate as routeCalendar but with the SUBGENRE_FAVORITE trigger. The
     * title query is passed to the sub-genre scene when no login is needed.
     */
    public final void routeSubGenre(String url, @NonNull SubGenreId subGenreId) {
        String title = queryTitle(url);

        Map<String, String> queryMap = UrlUtil.queryMap(url);
        String normalizedUrl = UrlUtil.deleteUrlParam(url, "guid");
        normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "login");

        String flbLogin = queryMap.get("login");
        String paramGuid = queryMap.get("guid");
        boolean needLogin = "1".equals(flbLogin) || paramGuid != null;

        String action = null;
        if (queryMap.containsKey("action")) {
            String[] actions = queryMap.get("action").split(",");
            for (String a: actions) {
                if (a.equals("favorite") || a.equals("login")) {
                    action = a;
                }
            }
        }

        if (needLogin && !authManager.isLogin()) {
            Trigger trigger = Trigger.WEB_TO_APP;
            Method method = Method.ONETAP;

            if ("favorite".equals(action)) {
                trigger = Trigger.SUBGENRE_FAVORITE;
                method = Method.PROMOTION;
            } else if ("login".equals(action)) {
                trigger = Trigger.SUBGENRE_FAVORITE;
                method = Method.ONETAP;
            }
            onNextLogin(normalizedUrl, method, trigger);
        } else {
            SubGenreParams subGenreParams = new SubGenreParams(subGenreId, title);
            sceneSubject.onNext(subGenreParams);
        }
    }

    public void onNextFavorite(@Nullable String redirectTo) {
        // Delegates with no login return URL.
        onNextFavorite(null, redirectTo);
    }

    public void onNextFavorite(@Nullable String loginRedirectUrl, @Nullable String redirectTo) {
        // A signed-out user gets a login scene with PROMOTION / MENU_FAVORITE instead of the list.
        // A signed-in user gets the watch-list tab of my list.
        if (!authManager.isLogin()) {
            onNextLogin(loginRedirectUrl, Method.PROMOTION, Trigger.MENU_FAVORITE);
        } else {
            sceneSubject.onNext(new MyListParams(MyListViewModel.PageType.WATCH_LIST));
        }
    }

    public void onNextFeature(@NonNull GenreId genreId) {
        sceneSubject.onNext(new FeatureParams(genreId));
    }

    public void onNextComingSoon(@Nullable ComingSoonId id) {
        sceneSubject.onNext(new ComingSoonParams(id));
    }

    public void onNextWeb(String url) {
        // http URLs are opened outside the app on API 28 and later
        if (url.startsWith("http://") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            routableRouter.openExternal(url);
        } else {
            // https URLs, and http URLs below API 28, stay inside the app as a web scene.
            sceneSubject.onNext(new WebParams(url));
        }
    }

    @VisibleForTesting
    public Period period(String url) {
        // Reads the "period" query value; how absent or unknown values map is left to
        // Period.fromUrlParamString.
        Map<String, String> params = UrlUtil.queryMap(url);
        return Period.fromUrlParamString(params.get("period"));
    }

    public static void routeSearch(Router router, String url, Map<String, String> params) {
        // The ":to" path segment picks the search screen; it is null for the bare search and
        // streaming patterns.
        String action = params.get("to");

        Map<String, String> queryMap = UrlUtil.queryMap(url);
        String title = queryMap.get("title");
        String genre = queryMap.get("genre");
        // An empty genre or comingSoonId value is treated like an absent one for the ids.
        GenreId genreId = genre == null || genre.isEmpty() ? null : new GenreId(genre);
        String query = queryMap.get("query");
        String csoIdStr = queryMap.get("comingSoonId");
        ComingSoonId comingSoonId = csoIdStr == null || csoIdStr.isEmpty() ? null : new ComingSoonId(csoIdStr);

        String flbLogin = queryMap.get("login");
        String paramGuid = queryMap.get("guid");
        boolean needLogin = "1".equals(flbLogin) || paramGuid != null;

        String loginAction = null;
        if (queryMap.containsKey("action")) {
            String[] actions = queryMap.get("action").split(",");
            for (String a: actions) {
                if (a.equals("favorite") || a.equals("login")) {
                    loginAction = a;
                }
            }
        }

        if (needLogin && !router.authManager.isLogin()) {
            Uri.Builder actionUrlBuilder = Uri.parse("yjgyao://search").buildUpon();
            if (action != null) {
                actionUrlBuilder.appendPath(action);
            }
            if (title != null) {
                actionUrlBuilder.appendQueryParameter("title", title);
            }
            if (genreId != null) {
                actionUrlBuilder.appendQueryParameter("genre", genreId.getValue());
            }
            if (query != null) {
                actionUrlBuilder.appendQueryParameter("query", query);
            }
            // comingSoonId is copied whenever the key exists, even when empty, while an empty
            // genre was already turned into null and is left out.
            if (csoIdStr != null) {
                actionUrlBuilder.appendQueryParameter("comingSoonId", csoIdStr);
            }
            String actionUrl = actionUrlBuilder.build().toString();

            Method method = Method.ONETAP;
            Trigger trigger = Trigger.WEB_TO_APP;
            // As in routeCalendar, the last "favorite" or "login" in the action list picks the
            // login method; the trigger is SEARCH_FAVORITE for either.
            if ("favorite".equals(loginAction)) {
                method = Method.PROMOTION;
                trigger = Trigger.SEARCH_FAVORITE;
            } else if ("login".equals(loginAction)) {
                method = Method.ONETAP;
                trigger = Trigger.SEARCH_FAVORITE;
            }

            router.onNextLogin(actionUrl, method, trigger);
            return;
        }
        if (action == null) {
            router.onNextRootSearch();
            return;
        }
        // The query value is not used here; "keyword" opens keyword search with no voice text.
        switch (action) {
            case "schedule":
                router.onNextComingSoon(comingSoonId);
                break;
            case "genre":
                // A genre action without a genre id falls back to the search top.
                if (genreId != null) {
                    Genre selectedGenre = new Genre(genreId, title == null ? "" : title);
                    router.onNextSearchGenre(selectedGenre);
                } else {
                    router.onNextRootSearch();
                }
                break;
            case "keyword":
                router.onNextSearchKeyword(null);
                break;
            default:
                // 不明なactionは検索トップへ。
                router.onNextRootSearch();
                break;
        }
    }

    public void onNextRanking(@Nullable GenreId genreId, @Nullable FilterId filterId, Period period, @Nullable String title) {
        // A null or empty title is replaced: FOR_1_WEEK takes the weekly ranking label, and any
        // other period takes the plain ranking label.
        if (title == null || title.isEmpty()) {
            title = period == Period.FOR_1_WEEK ? context.getString(R.string.search_weekly_ranking) : context.getString(R.string.search_ranking);
        }
        sceneSubject.onNext(new RankingParams(genreId, filterId, period, title));
    }

    public void onNextArrivals(@Nullable GenreId genreId, @Nullable FilterId filterId, @Nullable String title) {
        // A null or empty title takes the arrivals label.
        if (title == null || title.isEmpty()) {
            title = context.getString(R.string.search_arrival);
        }
        sceneSubject.onNext(new ArrivalsParams(genreId, filterId, title));
    }

    public static void routePlayerQuery(Router router, String url, Map<String, String> p) {
        Map<String, String> queryMap = UrlUtil.queryMap(url);
        // This is set before any checks, so the callback is replaced, or cleared to null, even
        // when the link turns out to be unusable.
        router.callbackUrl = queryMap.get(".done");

        String videoId = queryMap.get("video_id");
        String nilePackId = queryMap.get("full_pack_id");
        String commodityId = queryMap.get("commodity");

        String flbLogin = queryMap.get("login");
        String paramGuid = queryMap.get("guid");
        boolean needLogin = "1".equals(flbLogin) || paramGuid != null;

        // With neither id present, the error is logged with the URL and the feature top for all
        // genres opens instead.
        if (videoId == null && nilePackId == null) {
            Timber.e(new Exception("Unknown player query"), "url = %s", url);

            router.onNextFeature(GenreId.ALL);
            return;
        }

        Object params;
        VideoUniId vuuId = null;
        FullPackId npId = null;
        // When both ids are given, video_id wins and full_pack_id is ignored.
        if (videoId != null) {
            vuuId = VideoUniId.from(videoId);
        } else {
            npId = new FullPackId(nilePackId);
        }

        if (!TextUtils.isEmpty(commodityId)) {
            new RentalItemId(commodityId);
        }

        // guid and login are removed, but action and the other keys are kept, so the return URL
        // still carries the action after login.
        String normalizedUrl = UrlUtil.deleteUrlParam(url, "guid");
        normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "login");
        String actionUrl = normalizedUrl;

        if (needLogin && !router.authManager.isLogin()) {
            if (queryMap.containsKey("action")) {
                // Unlike the other handlers, the first recognised entry wins. "login,favorite"
                // gives ONETAP / STORE_PROMOTION, while "favorite,login" gives PROMOTION /
                // PLAYER_FAVORITE.
                String[] actions = queryMap.get("action").split(",");
                for (String a: actions) {
                    if (a.equals("favorite")) {
                        router.onNextLogin(actionUrl, Method.PROMOTION, Trigger.PLAYER_FAVORITE);
                        return;
                    }
                    if (a.equals("login")) {
                        router.onNextLogin(actionUrl, LoginParams.Method.ONETAP, LoginParams.Trigger.STORE_PROMOTION);
                        return;
                    }
                }
            }

            // No recognised action falls back to ONETAP / WEB_TO_APP.
            router.onNextLogin(actionUrl, Method.ONETAP, Trigger.WEB_TO_APP);
            return;
        }

        // When the user is signed in or no login is asked for, a video id opens the standard
        // player and a pack id opens the rental player.
        if (vuuId != null) {
            params = GyaoPlayerParams.fromVideoUniId(vuuId, 0);
        } else {
            params = RentalPlayerParams.from(npId);
        }

        router.sceneSubject.onNext((SceneParams) params);
    }

    public static void routeRentalProgram(Router r, String url, Map<String, String> p) {
        r.onNextRentalProgramWithTitleId(new FullTitleId(p.get("titleId")));
    }

    public void onNextRentalProgramWithTitleId(FullTitleId titleId) {
        sceneSubject.onNext(RentalProgramParams.fromFullTitleId(titleId));
    }

    public static void routeGyaoPlayer(Router router, String url, Map<String, String> p) {
        Map<String, String> queryMap = UrlUtil.queryMap(url);
        // The episode_type query is passed through EpisodeType.from as it is, including when it is
        // absent.
        String episodeType = queryMap.get("episode_type");

        String ngpId = p.get("programNileId");
        // For example, "/title/abc/amp/" matches the two-segment pattern with seoMessage "abc" and
        // programNileId "amp", so "abc" is used as the id.
        ngpId = Objects.equals(ngpId, "amp") ? p.get("seoMessage") : ngpId;

        router.sceneSubject.onNext(GyaoPlayerParams.fromProgramUniId(ProgramUniId.from(ngpId), null, 0, null, EpisodeType.from(episodeType), null));
    }

    public static void routeVideoPlayer(Router router, String url, Map<String, String> p) {
        String nvpId = p.get("videoNileId");
        // Uses the same "amp" swap as routeGyaoPlayer: "/episode/xyz/amp/" plays "xyz".
        nvpId = Objects.equals(nvpId, "amp") ? p.get("seoMessage") : nvpId;
        router.onNextPlayer(VideoUniId.from(nvpId));
    }

    public final String queryTitle(String url) {
        // Shared by many routes to read the "title" query value; it is null when absent.
        Map<String, String> queryMap = UrlUtil.queryMap(url);
        return queryMap.get("title");
    }

    private static Method methodOf(@Nullable String name) {
        // Matching is exact and case-sensitive against the enum constant names. null or any
        // unknown name returns ONETAP.
        for (Method m : Method.values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return Method.ONETAP;
    }

    public boolean canRoute(String url) {
        try {
            // A mapped URL can always be routed.
            routableRouter.intentFor(url);
            return true;
        } catch (RouteNotFoundException ex) {
            // An unmapped app-scheme link is refused, since route() drops it. Any other unmapped
            // URL counts as routable because route() passes it to the web view or to an outside
            // app. This probe does not apply route()'s http-to-https rewrite.
            return !url.startsWith("yjgyao://");
        }
    }

    public boolean hasNativeRoute(String url) {
        try {
            // Returns true for a mapped pattern.
            routableRouter.intentFor(url);
            return true;
        } catch (RouteNotFoundException ex) {
            // For an unmapped URL, app-scheme and http-prefixed URLs are false, but any other
            // scheme, such as "mailto:a", falls through to true.
            if (url.startsWith("yjgyao://")) {
                return false;
            }
            if (url.startsWith("http")) {
                return false;
            }
        }
        return true;
    }

    public String toInternalWebUrl(String url) {
        try {
            // A mapped URL has a native screen, so there is no web URL to return.
            routableRouter.intentFor(url);
            return null;
        } catch (RouteNotFoundException ex) {
            // Only an unmapped URL that starts with "http" is returned for in-app web display;
            // everything else yields null.
            if (url.startsWith("http")) {
                return url;
            }
        }
        return null;
    }

    public void route(String url) {
        try {
            String httpsUrl = url.replaceFirst("http://", "https://");
            if (!routeDeepLinkLogin(httpsUrl)) {
                routableRouter.open(httpsUrl);
            }
        } catch (RouteNotFoundException ex) {
            if (url.startsWith("yjgyao://")) {
                return;
            }
            if (url.startsWith("http")) {
                onNextWeb(url);
            } else {
                // Non-http schemes, including intent: URIs, go to an outside app.
                openExternal(url);
            }
        }
    }

    public final boolean routeDeepLinkLogin(@NonNull String url) {
        // ディープリンクによるログイン
        Map<String, String> queryMap = UrlUtil.queryMap(url);
        String dltoken = queryMap.get("dltoken");
        String snonce = queryMap.get("snonce");

        // Both values must be present; with only one, the URL is routed normally.
        if (dltoken != null && snonce != null) {
            // The four keys are removed so that the return URL neither repeats the token login nor
            // asks for login again. The token and nonce travel separately in the login scene.
            String normalizedUrl = UrlUtil.deleteUrlParam(url, "guid");
            normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "login");
            normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "dltoken");
            normalizedUrl = UrlUtil.deleteUrlParam(normalizedUrl, "snonce");
            sceneSubject.onNext(LoginParams.createForDeepLink(normalizedUrl, dltoken, snonce));
            // true tells route() that the URL has been handled and must not be matched against the
            // patterns.
            return true;
        }

        return false;
    }

    public void callback() {
        // Opens the stored URL outside the app, then clears it so the same callback cannot fire
        // twice.
        openExternal(callbackUrl);
        clearCallback();
    }

    public void clearCallback() {
        callbackUrl = null;
    }

    public boolean hasCallback() {
        return callbackUrl != null;
    }

    public void openExternal(String url) {
        Intent intent;
        String packageName;
        try {
            // URI_INTENT_SCHEME accepts both "intent:" URIs and plain links. A parse failure
            // returns without doing anything.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The BROWSABLE category, together with the cleared component and selector, limits the
            // target to activities that accept browsable links. setFlags replaces any flags
            // carried by the URI with NEW_TASK, which the application context needs.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            packageName = intent.getPackage();
        } catch (URISyntaxException e) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the link and it named a package, the store app's page for
            // that package is tried first, then the store's web page. With no package, the failure
            // is dropped silently.
            if (packageName != null && !packageName.isEmpty()
                && !openInBrowser("market://details?id=" + packageName)) {
                openInBrowser("https://play.google.com/store/apps/details?id=" + packageName);
            }
        }
    }

    public final boolean openInBrowser(String url) {
        // Opens any activity that handles ACTION_VIEW for the URL, not only browsers.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking resolveActivity first avoids ActivityNotFoundException; the return value tells
        // the caller whether anything was started.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    public void onNextMyList() {
        // Opens the history tab with no login check.
        sceneSubject.onNext(new MyListParams(MyListViewModel.PageType.HISTORY_VIEW));
    }

    public void onNextMyList(@NonNull Trigger trigger, boolean needLogin) {
        // Login is shown only when needLogin is set and the user is signed out; that login has no
        // return URL.
        if (!authManager.isLogin() && needLogin) {
            onNextLogin(null, Method.ONETAP, trigger);
        } else {
            MyListViewModel.PageType target = MyListViewModel.PageType.HISTORY_VIEW;
            // Triggers other than the three my-list ones open the history tab.
            switch (trigger) {
                case MY_LIST_PURCHASED: target = MyListViewModel.PageType.PURCHASED_STORE; break;
                case MY_LIST_FAVORITE: target = MyListViewModel.PageType.WATCH_LIST; break;
                case MY_LIST_HISTORY: target = MyListViewModel.PageType.HISTORY_VIEW; break;
            }
            sceneSubject.onNext(new MyListParams(target));
        }
    }

    public void onNextRentalTop() {
        sceneSubject.onNext(RentalTopParams.INSTANCE);
    }

    public void onNextRentalSubscriptionTitle(@NonNull SubscriptionPackId subscriptionPackId, @Nullable String title) {
        sceneSubject.onNext(new RentalSubscriptionParams(subscriptionPackId, title));
    }

    public void onNextRentalPlayer(@NonNull String nilePackId) {
        // The trailer variant below differs only by passing PackType.TRAILER.
        sceneSubject.onNext(RentalPlayerParams.from(new FullPackId(nilePackId)));
    }

    public void onNextRentalPlayerAsTrailer(@NonNull String nilePackId) {
        sceneSubject.onNext(RentalPlayerParams.from(new FullPackId(nilePackId), PackType.TRAILER));
    }

    public void onNextStoreRentalHistory() {
        sceneSubject.onNext(StoreRentalHistoryParams.INSTANCE);
    }

    public void onNextPurchasedCommodity() {
        onNextPurchasedCommodity(null);
    }

    public void onNextPurchasedCommodity(@Nullable String redirectTo) {
        // Follows the same pattern as onNextFavorite: signed out gives a PROMOTION /
        // MENU_PURCHASED login with redirectTo as the return URL, and signed in gives the
        // purchased-store tab.
        if (!authManager.isLogin()) {
            onNextLogin(redirectTo, Method.PROMOTION, Trigger.MENU_PURCHASED);
        } else {
            sceneSubject.onNext(new MyListParams(MyListViewModel.PageType.PURCHASED_STORE));
        }
    }

    public void onNextHistory() {
        sceneSubject.onNext(new MyListParams(MyListViewModel.PageType.HISTORY_VIEW));
    }

    public void onNextOther() {
        sceneSubject.onNext(OtherParams.INSTANCE);
    }

    public void onNextRootSearch() {
        sceneSubject.onNext(RootSearchParams.INSTANCE);
    }

    public void onNextSearchKeyword(String voiceRecognitionText) {
        sceneSubject.onNext(new KeywordSearchParams(voiceRecognitionText));
    }

    public void onNextSearchGenre(@NonNull Genre genre) {
        sceneSubject.onNext(new GenreSearchParams(genre.getId(), genre.getName()));
    }

    public void onNextCalendar(@Nullable GenreId categoryId, @Nullable DayOfWeek dayOfWeek) {
        sceneSubject.onNext(new CalendarParams(categoryId, dayOfWeek));
    }

    public void onNextLogin(@Nullable String normalizedUrl, Method method, @NonNull Trigger trigger) {
        // Every login request in this class, from links and from direct calls, is emitted through
        // this method.
        sceneSubject.onNext(LoginParams.create(normalizedUrl, method, trigger));
    }

    public void onNextLogout() {
        // After logout the app returns to the app-scheme top link, which maps to the feature top.
        sceneSubject.onNext(new LogoutParams("yjgyao://top"));
    }

    public void onNextPlayer(@NonNull VideoUniId videoUniId) {
        sceneSubject.onNext(GyaoPlayerParams.fromVideoUniId(videoUniId, 0));
    }

    public void onNextPlayer(@NonNull ProgramUniId programUniId, @Nullable RentalItemId rentalItemId) {
        // Opens the standard player by program id; no episode is chosen and no episode type is
        // given.
        sceneSubject.onNext(GyaoPlayerParams.fromProgramUniId(programUniId, null, 0, rentalItemId, null));
    }

    public void onNextSubGenre(@NonNull SubGenre subGenre) {
        sceneSubject.onNext(new SubGenreParams(subGenre.getId(), subGenre.getName()));
    }
    /**
     * An ad's landing page opens in the browser.
     */
    public void jumpToAdLinkPage(String url) {
        // When no app handles the link, openInBrowser returns false and nothing is opened.
        openInBrowser(url);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public void jumpToAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app
     * handles the link.
     */
    public void openStoreDetail() {
        if (!openInBrowser("market://details?id=" + context.getPackageName())) {
            openInBrowser("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    /** Called by the old screens' bean once its fields are set; the routes are mapped by the constructor. */
    void init() {
    }

    // The old screens' links, in the forms that the routes above take.
    public String buildAppPlayUrl(String id) {
        // Builds a link that routePlayerQuery reads back through video_id. Uri.encode escapes the
        // id, so "a b" becomes "a%20b".
        return "yjgyao://play?video_id=" + Uri.encode(id);
    }

    public String buildAppPlayUrl(jp.co.weltalin.gyao.foundation.value.Video video) {
        return buildAppPlayUrl(video.getId());
    }

    public String buildAppPlayUrl(jp.co.weltalin.gyao.foundation.value.Program program) {
        // A program's id is placed in video_id too, so routePlayerQuery treats it as a video id.
        return buildAppPlayUrl(program.getId());
    }

    /** The play link that asks for login first, then does the actions (named as in the link's action list). */
    public String buildAppPlayUrlWithLoginAndActions(jp.co.weltalin.gyao.foundation.value.Video video, java.util.List<? extends Enum<?>> actions) {
        StringBuilder names = new StringBuilder();
        for (Enum<?> action : actions) {
            // Action names are lower-cased and joined with commas, so constants named FAVORITE and
            // LOGIN give "favorite,login". routePlayerQuery takes the first recognised entry, so
            // list order decides the login method. The names are appended without encoding.
            names.append(names.length() == 0 ? "" : ",").append(action.name().toLowerCase(java.util.Locale.ROOT));
        }
        return buildAppPlayUrl(video) + "&login=1&action=" + names;
    }

    /** The episode's page; an old id ("gy:<program>:<episode>") names the episode by its last part. */
    public String buildHttpPlayerUrl(jp.co.weltalin.gyao.foundation.value.Video video) {
        return "https://gyao.weltalin.co.jp/episode/" + Uri.encode(episodeId(video)) + "/";
    }

    public String buildHttpStorePlayerUrl(jp.co.weltalin.gyao.foundation.value.Video video) {
        return "https://gyao.weltalin.co.jp/store/episode/" + Uri.encode(episodeId(video)) + "/";
    }

    private static String episodeId(jp.co.weltalin.gyao.foundation.value.Video video) {
        String id = video.getId();
        // Keeps the text after the last colon: "x:y:z" gives "z". An id with no colon has
        // lastIndexOf -1 and is kept whole.
        return id.substring(id.lastIndexOf(':') + 1);
    }

    public Uri buildAppSubcategoryUrl(String subcategoryId) {
        // The id is appended without encoding, so any slash in it becomes a path separator. The
        // mapped programs pattern matches only when two segments follow "programs/".
        return Uri.parse("yjgyao://programs/" + subcategoryId);
    }

    public String buildAppLoginUrl(@Nullable String doneUrl, @NonNull Trigger trigger) {
        // No method is written, so the login handler falls back to ONETAP. The ".done" return URL
        // is encoded so that its own query survives inside this one.
        return "yjgyao://login?trigger=" + trigger.getValue() + (doneUrl == null ? "" : "&.done=" + Uri.encode(doneUrl));
    }

    public String buildAppLoginUrl(@NonNull Enum<?> method, @NonNull Trigger trigger) {
        // The method is written by constant name; the login handler matches it only if it equals a
        // LoginParams.Method name, and otherwise uses ONETAP.
        return "yjgyao://login?method=" + method.name() + "&trigger=" + trigger.getValue();
    }

    public void route(Uri uri) {
        // Delegates through the string form, so Uri inputs get the same rewrite and fallbacks as
        // string inputs.
        route(uri.toString());
    }
}
