package jp.co.weltalin.gyao.android.app.scene.tvtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.ads.standin.AdGatewayStandIn;
import jp.co.weltalin.gyao.android.app.DrawerShell;
import jp.co.weltalin.gyao.android.app.MainActivity_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.app.TvRouter_;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.history.HistoryFragment;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginRowFragment;
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.yconnect.TestManager;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.YJLoginManagerTest;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.OneTapLoginActivity;
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutActivity;
import jp.co.weltalin.yconnect.stub.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Login and logout on the TV, against the login stand-in: the login row opens the login SDK's
 * screen, which covers the TV shell, so the shell stops and finishes as on Android TV; started
 * again, it shows the user's menu and history. The logout row logs out through the SDK's
 * (translucent) logout screen and the menu asks for a login again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvLoginTest {

    private static final int HISTORY = 6;
    private LoginServer server;

    @Before
    public void setUp() throws Exception {
        server = LoginServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestManager.instance = null;
        server.stop();
    }

    @Test
    public void theLoginRowSignsInAndTheShellStartsAgainLoggedIn() throws Exception {
        TvMainActivity_ loggedOut = logInFromTheLoginRow("taro");
        // the shell finished when the login screen covered it, so the login's result starts nothing
        assertNull(shadowOf(loggedOut).getNextStartedActivity());

        TvTopFragment top = startTop().top;
        assertEquals(Arrays.asList("ユーザー", "ログアウト"), headers(top).subList(8, 10));
        top.headersFragment.setSelectedPosition(8);
        idle(20);
        assertEquals("taroさんでログイン中", dockedMessage(top));
    }

    @Test
    public void historyOfALoggedInUserIsShownAndDeleted() throws Exception {
        logInFromTheLoginRow("hanako");
        watch("gy:anime-0001:anime-0001-01");
        TvTopFragment top = startTop().top;
        top.headersFragment.setSelectedPosition(HISTORY);
        idle(20);
        ObjectAdapter rows = top.rowsFragment.getAdapter();
        for (int i = 0; i < 200 && (rows.size() < 2 || ((ListRow) rows.get(0)).getAdapter().size() == 0); i++) {
            idle(1);
        }
        assertEquals("第1話 消えた看板", ((Video) ((ListRow) rows.get(0)).getAdapter().get(0)).getTitle());

        Object delete = ((ListRow) rows.get(1)).getAdapter().get(0);
        top.getOnItemViewClickedListener().onItemClicked(null, delete, null, (ListRow) rows.get(1));
        for (int i = 0; i < 200 && dockedMessage(top) == null; i++) {
            idle(1);
        }
        assertEquals("表示できる動画がありません", dockedMessage(top));
        top.headersFragment.setSelectedPosition(0);
        idle(20);
        top.headersFragment.setSelectedPosition(HISTORY);
        idle(50);
        assertEquals("表示できる動画がありません", dockedMessage(top));
    }

    @Test
    public void theLogoutRowLogsOutAndTheMenuAsksForALogin() throws Exception {
        logInFromTheLoginRow("jiro");
        Shell shell = startTop();
        TvTopFragment top = shell.top;
        top.headersFragment.setSelectedPosition(9);
        idle(20);
        ListRow row = (ListRow) top.rowsFragment.getAdapter().get(0);
        top.getOnItemViewClickedListener().onItemClicked(null, row.getAdapter().get(0), null, row);

        Intent logout = shadowOf(shell.get()).getNextStartedActivityForResult().intent;
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
        // the logout screen is translucent: the shell only pauses under it; the SDK's test flag
        // stands for the web logout page, which the WebView here does not load
        shell.controller.pause();
        TestManager.instance = new TestManager() {
            @Override
            public boolean isTestFlag() {
                return true;
            }
        };
        assertTrue(Robolectric.buildActivity(LogoutActivity.class, logout).setup().get().isFinishing());
        shell.controller.resume();
        for (int i = 0; i < 200 && !headers(top).contains("ログイン"); i++) {
            idle(1);
        }
        assertEquals("ログイン", headers(top).get(headers(top).size() - 1));
        top.headersFragment.setSelectedPosition(HISTORY);
        idle(20);
        assertTrue(top.getChildFragmentManager().findFragmentById(R.id.browse_row_dock) instanceof TvLoginRowFragment);
    }

    /**
     * A login whose screen leaves the shell running (the translucent zero-tap login) reaches the
     * login's result: a new user ends the TV shell and opens the old main shell on the link the
     * login was asked for, which shows that link's scene.
     */
    @Test
    public void aZeroTapLoginLinkEndsTheShellAndOpensItsDoneLinkInTheMainShell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataManager.getInstance().saveV2SharedIdToken(app,
                server.issueIdToken("saburo", YJLoginManager.getInstance().getClientId(), "shared-snonce"));
        DataManager.getInstance().saveSharedSnonce(app, "shared-snonce");
        Shell shell = startTop();
        TvRouter_.getInstance_(app).route("yjgyao://login?method=ZEROTAP&.done=yjgyao%3A%2F%2Fhistory");
        idle(10);
        Intent zeroTap = shadowOf(shell.get()).getNextStartedActivityForResult().intent;
        assertEquals(ZeroTapLoginActivity.class.getName(), zeroTap.getComponent().getClassName());

        shell.controller.pause();
        Activity login = Robolectric.buildActivity(ZeroTapLoginActivity.class, zeroTap).setup().get();
        for (int i = 0; i < 500 && !login.isFinishing(); i++) {
            idle(1);
        }
        shell.controller.resume();
        idle(10);

        assertTrue(shell.get().isFinishing());
        Intent main = shadowOf(shell.get()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, main.getAction());
        assertEquals("yjgyao://history", main.getDataString());
        // as on Android, the finished TV shell stops before the main shell opens
        shell.controller.pause().stop().destroy();
        DrawerShell mainShell = new DrawerShell(main);
        assertTrue(mainShell.scene() instanceof HistoryFragment);
        mainShell.close();
    }

    // ------------------------------------------------------------------------------------------//

    /** A started TV shell on its top page, with the rows of the top loaded. */
    private static final class Shell {
        final ActivityController<TvMainActivity_> controller;
        final TvTopFragment top;

        Shell(ActivityController<TvMainActivity_> controller, TvTopFragment top) {
            this.controller = controller;
            this.top = top;
        }

        TvMainActivity_ get() {
            return controller.get();
        }
    }

    private static Shell startTop() throws InterruptedException {
        ActivityController<TvMainActivity_> controller = Robolectric.buildActivity(TvMainActivity_.class).setup();
        TvTopFragment top = (TvTopFragment) controller.get().getFragmentManager().findFragmentById(R.id.content_fragment);
        for (int i = 0; i < 200 && top.rowsFragment.getAdapter().size() < 6; i++) {
            idle(1);
        }
        return new Shell(controller, top);
    }

    /**
     * The user watches a video in the TV player, as global search opens it, until its episode
     * plays after the preroll, and leaves it.
     */
    private static void watch(String videoId) throws Exception {
        AdGatewayStandIn ads = AdGatewayStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMainActivity_.class)
                .putExtra(TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA, videoId);
        ActivityController<TvMainActivity_> shell = Robolectric.buildActivity(TvMainActivity_.class, intent).setup();
        PlayerViewModel player = (PlayerViewModel) ((ViewModelHolder) shell.get().getFragmentManager().findFragmentById(R.id.content_fragment)).getViewModel();
        List<CastableAdInsertionPlayerController> controller = new ArrayList<>();
        player.playerController().subscribe(controller::add);
        for (int i = 0; i < 300 && (controller.isEmpty() || controller.get(0).getInfo() == null
                || controller.get(0).getInfo().getStatus() != Player.Status.PLAYING); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(Player.Status.PLAYING, controller.get(0).getInfo().getStatus());
        // the player's tasks tick each second (of the scheduler's clock, the wall clock) while it
        // plays, and the history task saves the position; leaving the player saves it again
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shell.pause().stop().destroy();
        idle(20);
        ads.stop();
    }

    /**
     * The login as a user does it on the TV: the history header's login row opens the TV login,
     * which starts the login SDK's screen; that screen covers the shell, which stops (and so
     * finishes); the user signs in there. Gives the finished shell.
     */
    private TvMainActivity_ logInFromTheLoginRow(String user) throws Exception {
        Shell shell = startTop();
        shell.top.headersFragment.setSelectedPosition(HISTORY);
        idle(20);
        Fragment row = shell.top.getChildFragmentManager().findFragmentById(R.id.browse_row_dock);
        row.getView().findViewById(R.id.login_button).performClick();
        idle(10);
        Intent login = shadowOf(shell.get()).getNextStartedActivityForResult().intent;
        assertEquals(OneTapLoginActivity.class.getName(), login.getComponent().getClassName());

        shell.controller.pause().stop();
        assertTrue(shell.get().isFinishing());
        shell.controller.destroy();
        shadowOf(shell.get()).clearNextStartedActivities();
        signIn(login, user);
        return shell.get();
    }

    /**
     * What the user and the browser do on the login screen: the sign-in form of the login
     * stand-in is submitted as the user, and its redirect handed back to the screen's WebView.
     */
    private static void signIn(Intent intent, String user) throws Exception {
        Activity activity = Robolectric.buildActivity(OneTapLoginActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(jp.co.weltalin.yconnect.sdk.R.id.appsso_webview);
        String location = YJLoginManagerTest.browserSignIn(shadowOf(webView).getLastLoadedUrl(), user);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(activity.isFinishing());
    }

    private static List<String> headers(TvTopFragment top) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < top.headersFragment.getAdapter().size(); i++) {
            names.add(((ListRow) top.headersFragment.getAdapter().get(i)).getHeaderItem().getName());
        }
        return names;
    }

    /** The text of the message docked in place of rows, or null when none is. */
    private static String dockedMessage(TvTopFragment top) {
        Fragment docked = top.getChildFragmentManager().findFragmentById(R.id.browse_row_dock);
        TextView text = docked == null || docked.getView() == null ? null : docked.getView().findViewById(R.id.message_text);
        return text == null ? null : text.getText().toString();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
