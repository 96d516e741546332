package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.co.weltalin.android.forceupdate.server.UpdateListServer;
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity;
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens;

/**
 * The update check of the process start: GyaoApplication fetches the app's update list, and the first screen shows
 * the update that applies now. Its own update-list server, with a current entry, serves before the app starts; the
 * named package holds no class: it keys the class to a sandbox of its own, whose update state no other test shares
 * (a start-up fetch that another test's app posts after that test has ended leaves the shared LiveData stuck).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.startupupdate")
public class StartUpUpdateCheckTest {

    private static UpdateListServer server;
    private static String sharedServer;

    @BeforeClass
    public static void serveACurrentUpdate() throws Exception {
        File list = File.createTempFile("update-list", ".json");
        Files.write(list.toPath(), ("{\"restrictedClients\": [], \"lists\": {\"prod\": {\"android\": [{\"id\": \"now\","
                + " \"title\": \"アップデートのお願い\", \"message\": \"新しいバージョンが公開されました。\","
                + " \"displayCondition\": {\"os\": {\"min\": \"21\"}}, \"buttons\": [{\"title\": \"閉じる\", \"type\": \"dismiss\"}]}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        sharedServer = System.getProperty(UpdateListServer.BASE_URL_PROPERTY);
        server = new UpdateListServer(list, 0);
        String prod = server.url("prod");
        System.setProperty(UpdateListServer.BASE_URL_PROPERTY, prod.substring(0, prod.indexOf("/prod/")));
    }

    @AfterClass
    public static void backToTheSharedServer() {
        server.stop();
        if (sharedServer != null) System.setProperty(UpdateListServer.BASE_URL_PROPERTY, sharedServer);
    }

    @Test
    public void theFirstScreenShowsTheUpdateThatAppliesNow() {
        MainActivity main = MainScreens.INSTANCE.launch();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("jp.co.weltalin.android.forceupdate.ForceUpdate.dialog");
        assertEquals("新しいバージョンが公開されました。",
                org.robolectric.Shadows.shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString());
    }

}
