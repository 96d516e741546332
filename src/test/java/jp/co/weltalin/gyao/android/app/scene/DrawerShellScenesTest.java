/*
 * Drives the app's main activity inside DrawerShell, opening it with a view intent and then moving
 * between scenes by Router_.route(link) or by pushing scene params into the router's sceneSubject.
 * The helpers open() and shows() wait first for the expected fragment type and then for a text
 * anywhere in the shell. Sign-in goes through a started LoginServer. One test sends content
 * requests through a local HttpServer gateway that fails selected lists with a 503. tearDown
 * closes whichever shell and login server a test left in the fields.
 */
package jp.co.weltalin.gyao.android.app.scene;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.weltalin.gyao.android.app.DrawerShell;
import jp.co.weltalin.gyao.android.app.MainActivity_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsFragment;
import jp.co.weltalin.gyao.android.app.scene.arrivals.ArrivalsViewModel;
import jp.co.weltalin.gyao.android.app.scene.devices.DevicesFragment;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryFragment;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.info.InfoFragment;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingViewModel;
import jp.co.weltalin.gyao.android.app.scene.schedules.SchedulesFragment;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryFragment;
import jp.co.weltalin.gyao.android.app.sd.ui.notice.NoticeParams;
import jp.co.weltalin.gyao.android.app.view.dialog.ReviewSuggestDialogFragment;
import jp.co.weltalin.gyao.android.app.ui.devices.DevicesParams;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient_;
import jp.co.weltalin.gyao.foundation.network.JsonHttpClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.yconnect.YJLoginManagerTest;
import jp.co.weltalin.yconnect.stub.LoginServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The old phone scenes in the old drawer shell, each opened by its link (or, for the notices
 * and devices, by its scene as the router hands it on) and shown with content from the content
 * stand-in; history signed out shows its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerShellScenesTest {

    /**
     * The shell the current test opened, closed by tearDown, so a test that closes it itself must
     * set it to null.
     */
    private DrawerShell shell;
    /**
     * Only tests that sign in start it; otherwise it stays null, which tearDown checks.
     */
    private LoginServer login;

    @After
    public void tearDown() throws Exception {
        if (shell != null) {
            shell.close();
        }
        if (login != null) {
            login.stop();
        }
    }

    @Test
    public void eachOldSceneOpensWithItsContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login = LoginServer.start();
        // Signs in "taro" against the login server, so history gets content instead of the sign-in
        // error the signed-out test expects.
        YJLoginManagerTest.signIn(app, login, "taro");
        shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://arrivals?title=新着"))
                .setClass(app, MainActivity_.class));
        // The constructor already leaves the linked scene in place, so the type is checked at once
        // and only its content is awaited.
        assertTrue(shell.scene() instanceof ArrivalsFragment);
        DrawerShell.waitFor(() -> shell.texts().contains("第2話 誤植")); // the newest episode

        open("yjgyao://feature", FeatureFragment.class, "ひだまり探偵団");
        open("yjgyao://ranking", RankingFragment.class, "午前零時の編集部");
        // a tab moved to loads its page: the drama ranking
        ((TabLayout) shell.scene().getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Pages are tagged with their position, so tag 2 is the page of the tab selected above.
        ViewPager pager = ((RankingFragment) shell.scene()).viewPager;
        DrawerShell.waitFor(() -> DrawerShell.texts(pager.findViewWithTag(2)).contains("午前零時の編集部"));
        open("https://gyao.weltalin.co.jp/schedule", SchedulesFragment.class, "春を待つ灯台");
        open("yjgyao://programs/anime/anime-tv?title=TVアニメ", SubcategoryFragment.class, "ひだまり探偵団");
        // a video the user watched, its position saved as a player saves it
        DamClient damClient = DamClient_.getInstance_(app);
        // putHistory is asynchronous, so the flag is set when it emits. The wait makes sure the
        // save is done before history is opened and fetched.
        AtomicBoolean historySaved = new AtomicBoolean();
        damClient.putHistory(damClient.buildHistoryPathWithId("gy:anime-0001:anime-0001-01", null),
                new DamClient.HistoryParameter(30)).subscribe(saved -> historySaved.set(true));
        DrawerShell.waitFor(historySaved::get);
        open("yjgyao://history", HistoryFragment.class, "第1話 消えた看板");
        // Pushing the params into the router's sceneSubject opens the scene without any link.
        Router_.getInstance_(app).sceneSubject.onNext(NoticeParams.INSTANCE);
        shows(InfoFragment.class, "お知らせ1");
        Router_.getInstance_(app).sceneSubject.onNext(DevicesParams.INSTANCE);
        shows(DevicesFragment.class, "Android TV");
    }

    @Test
    public void historySignedOutShowsItsErrorView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://history")).setClass(app, MainActivity_.class));
        shows(HistoryFragment.class, "ログインが必要です");
    }

    /** History with nothing watched, left before its empty message is due: the wait ends with the view. */
    @Test
    public void historyLeftBeforeItsEmptyMessageIsDueLeavesNothingToRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login = LoginServer.start();
        YJLoginManagerTest.signIn(app, login, "taro");
        shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://history")).setClass(app, MainActivity_.class));
        DrawerShell.waitFor(() -> shell.scene() instanceof HistoryFragment);
        ListDataSource<?> history = ((HistoryViewModel) ((HistoryFragment) shell.scene()).getViewModel()).getListDataSource();
        // allItemsFetched marks the final, empty fetch as done, so nothing more is loading when
        // the looper runs.
        DrawerShell.waitFor(history::allItemsFetched);
        ShadowLooper.idleMainLooper(); // the empty list reaches the screen
        // The shell closes before its delayed work is due, and the field is nulled so tearDown
        // does not close it a second time.
        shell.close();
        shell = null;
        // a crash on the main thread, which ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Any exception that reaches this thread's uncaught exception handler during the idle is
        // collected. The previous handler is restored in finally so later tests see the usual one.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // Advances the main looper's clock by two seconds, running each task posted with a
            // delay within it, such as history's pending empty message.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // crashes.toString() is the failure message, so a failure lists what was thrown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** An arrivals or ranking page whose list the content host fails to give shows the host's error, not that nothing is there. */
    @Test
    public void anArrivalsOrRankingPageWhoseListFailsShowsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The content host's base URL: the gateway forwards to it, and the finally puts the client
        // back on it.
        String content = System.getProperty("gyao.dam.url");
        // the content host behind a gateway that answers its arrivals and ranking lists with a maintenance error
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            // The client's base URL ends in /dam/, so this strips that prefix and keeps any query.
            // For example, "/dam/v1/ranking/x/programs" becomes "v1/ranking/x/programs".
            String path = exchange.getRequestURI().toString().substring("/dam/".length());
            int status = 503;
            byte[] body = "{\"message\":\"ただいまメンテナンス中です\",\"statusCode\":503}".getBytes(StandardCharsets.UTF_8);
            // Arrivals paths other than v1/arrivals/ids, and ranking paths containing /programs,
            // keep the 503 and its body. Every other path, such as "v1/arrivals/ids", is forwarded
            // to the content host.
            if (!(path.startsWith("v1/arrivals/") && !path.startsWith("v1/arrivals/ids") || path.startsWith("v1/ranking/") && path.contains("/programs"))) {
                HttpURLConnection request = (HttpURLConnection) new URL(content + path).openConnection();
                request.setRequestMethod(exchange.getRequestMethod());
                // Only the first value of each header is copied.
                exchange.getRequestHeaders().forEach((name, values) -> request.setRequestProperty(name, values.get(0)));
                byte[] sent = exchange.getRequestBody().readAllBytes();
                // Only a request with a body gets an output stream, since getOutputStream needs
                // doOutput set.
                if (sent.length > 0) {
                    request.setDoOutput(true);
                    request.getOutputStream().write(sent);
                }
                status = request.getResponseCode();
                // For a status of 400 or more, getInputStream throws, so the error stream is read.
                // It can be null, which gives an empty body.
                InputStream answer = status < 400 ? request.getInputStream() : request.getErrorStream();
                body = answer == null ? new byte[0] : answer.readAllBytes();
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // HttpServer takes -1 as no body, whereas 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        gateway.start();
        // jsonClient is a private field of the DamClient_ instance, read by reflection. Changing
        // its base URL in place sends the app's content requests through the gateway.
        JsonHttpClient client = ReflectionHelpers.getField(DamClient_.getInstance_(app), "jsonClient");
        client.setBaseUrl("http://127.0.0.1:" + gateway.getAddress().getPort() + "/dam/");
        try {
            shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://arrivals?title=新着"))
                    .setClass(app, MainActivity_.class));
            shows(ArrivalsFragment.class, "ただいまメンテナンス中です");
            // The first shell closes before the second replaces it in the field, and tearDown then
            // closes the second.
            shell.close();
            shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://ranking")).setClass(app, MainActivity_.class));
            shows(RankingFragment.class, "ただいまメンテナンス中です");
        } finally {
            // Runs even when a wait fails, putting the client back on the content host and freeing
            // the port.
            client.setBaseUrl(content);
            gateway.stop(0);
        }
    }

    /** The shell opened without a link after the update to version 141 suggests a review. */
    @Test
    public void theUpdateToVersion141SuggestsAReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version code becomes 141 while the stored last version is 140, so the
        // shell starts as just updated.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(141);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.version_pref_key), 140).apply();
        // signed in, so that no sign-in is suggested instead
        login = LoginServer.start();
        YJLoginManagerTest.signIn(app, login, "taro");
        // An intent with a class but no data opens the shell without a link.
        shell = new DrawerShell(new Intent(app, MainActivity_.class));
        // Polls the activity's fragments until a ReviewSuggestDialogFragment is there and visible.
        DrawerShell.waitFor(() -> shell.get().getFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ReviewSuggestDialogFragment && fragment.isVisible()));
    }

    /** A feature link whose category is no tab: the last tab still shows its own genre, the films. */
    @Test
    public void theFeatureTabsEachShowTheirOwnSections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://feature/anime-tv")).setClass(app, MainActivity_.class));
        shows(FeatureFragment.class, "映画");
        TabLayout tabs = shell.scene().getView().findViewById(R.id.tab_layout);
        // The last tab is at index getTabCount() - 1, and selecting it loads that tab's sections.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        DrawerShell.waitFor(() -> shell.texts().contains("軌道上のふたり"));
    }

    /**
     * The ranking's and the arrivals' categories loaded a second time: the pages show the new ones,
     * so a filter chosen on the first page (the rentals, of which there are none) holds on the next
     * page too.
     */
    @Test
    public void theRankingAndArrivalsLoadedAgainShowTheirNewPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shell = new DrawerShell(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://ranking")).setClass(app, MainActivity_.class));
        shows(RankingFragment.class, "午前零時の編集部");
        RankingViewModel ranking = (RankingViewModel) ((RankingFragment) shell.scene()).getViewModel();
        // The list is kept by reference, so the wait below ends only when fetch() installs a new
        // list object, not when the old one changes.
        List<?> rankingPages = ranking.getPageViewModelList();
        ranking.fetch();
        DrawerShell.waitFor(() -> ranking.getPageViewModelList() != rankingPages);
        rentalsOnTheFirstPageHoldOnTheNext(((RankingFragment) shell.scene()).viewPager, "ランキングはありません");

        open("yjgyao://arrivals?title=新着", ArrivalsFragment.class, "第2話 誤植");
        ArrivalsViewModel arrivals = (ArrivalsViewModel) ((ArrivalsFragment) shell.scene()).getViewModel();
        List<?> arrivalsPages = arrivals.getPageViewModelList();
        arrivals.fetch();
        DrawerShell.waitFor(() -> arrivals.getPageViewModelList() != arrivalsPages);
        rentalsOnTheFirstPageHoldOnTheNext(((ArrivalsFragment) shell.scene()).viewPager, "新着動画はありません");
    }

    /**
     * Waits for page 0 to show its rentals chip, clicks it, then moves to page 1 and waits there
     * for the none text, taken as the filter holding.
     */
    private static void rentalsOnTheFirstPageHoldOnTheNext(ViewPager pager, String none) throws Exception {
        DrawerShell.waitFor(() -> DrawerShell.texts(pager.findViewWithTag(0)).contains("レンタル"));
        ArrayList<View> chips = new ArrayList<>();
        // findViewsWithText matches views whose text contains the word, ignoring case. The wait
        // above ensures a match exists, so get(0) has a view.
        pager.findViewWithTag(0).findViewsWithText(chips, "レンタル", View.FIND_VIEWS_WITH_TEXT);
        chips.get(0).performClick();
        pager.setCurrentItem(1);
        DrawerShell.waitFor(() -> DrawerShell.texts(pager.findViewWithTag(1)).contains(none));
    }

    /**
     * Routes the link through the application's Router_ instance, then waits as shows() does.
     */
    private void open(String link, Class<? extends Fragment> scene, String text) throws Exception {
        Router_.getInstance_(RuntimeEnvironment.getApplication()).route(link);
        shows(scene, text);
    }

    /**
     * Waiting for the type first keeps text left from the previous scene from matching; feature
     * and subcategory both show "ひだまり探偵団".
     */
    private void shows(Class<? extends Fragment> scene, String text) throws Exception {
        DrawerShell.waitFor(() -> scene.isInstance(shell.scene()));
        DrawerShell.waitFor(() -> shell.texts().contains(text));
    }
}
