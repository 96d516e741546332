package jp.co.weltalin.android.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.weltalin.android.forceupdate.exception.ForceUpdateException;
import jp.co.weltalin.android.forceupdate.server.UpdateListServer;
import jp.co.weltalin.android.forceupdate.vo.Result;
import jp.co.weltalin.android.forceupdate.vo.UpdateInfo;
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;

/**
 * The SDK on its own: GyaoApplication's start would already set up the shared instance and fetch. The named
 * package holds no class: it only keys the class to a sandbox of its own, since in the one that app tests share a
 * result that their start-up fetch posted after a test ended is dropped and leaves the shared LiveData's post pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "sandbox.forceupdate")
public class ForceUpdateTest {

    /**
     * Set only by setUp and stopped by stopServer after each test, so every test must call setUp
     * at least once or stopServer throws a NullPointerException.
     */
    private UpdateListServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        server.stop();
    }

    private ForceUpdate setUp(File catalogue, String environment) throws Exception {
        server = new UpdateListServer(catalogue, 0);
        ForceUpdate forceUpdate = ForceUpdate.getInstance();
        // The Configuration is built from this server's URL for the given environment name, e.g.
        // "stage", "prod" or "nowhere".
        forceUpdate.setup(app, new Configuration.Builder(server.url(environment)).build());
        return forceUpdate;
    }

    private static UpdateInfo fetched(ForceUpdate forceUpdate) throws Exception {
        forceUpdate.fetch(RuntimeEnvironment.getApplication());
        Result<UpdateInfo> result = forceUpdate.getUpdateInfo().getValue();
        // Up to 250 rounds of 20 ms, about five seconds. Each round sleeps, idles the main looper
        // so a posted LiveData value gets delivered, then reads the value again.
        for (int i = 0; i < 250 && result.state == Result.State.LOADING; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = forceUpdate.getUpdateInfo().getValue();
        }
        // Any state other than SUCCESS after the wait, including one still LOADING, fails here.
        assertEquals(Result.State.SUCCESS, result.state);
        return result.data;
    }

    private static File catalogue(String restrictedClient) throws Exception {
        // A plain text replacement: the catalogue must contain exactly "restrictedClients": []
        // with this spacing, otherwise the copy is unchanged and no client is restricted.
        String text = new String(Files.readAllBytes(UpdateListServer.DEFAULT_CATALOGUE.toPath()), "UTF-8")
                .replace("\"restrictedClients\": []", "\"restrictedClients\": [\"" + restrictedClient + "\"]");
        File file = File.createTempFile("update-list", ".json");
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static AlertDialog shownDialog() {
        // Idles first, so a dialog show posted to the main looper has taken place before the
        // latest dialog is read; that dialog must be an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void fetchedUpdateOpensItsDialogWhoseButtonsLinkAndDismiss() throws Exception {
        UpdateInfo info = fetched(setUp(UpdateListServer.DEFAULT_CATALOGUE, "stage"));
        assertEquals("stage-update", info.id);
        assertEquals(AreaType.AVAILABLE, info.getAreaType());

        // Setting up the activity after the fetch is what brings the fetched update's dialog on
        // screen for shownDialog to read.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialog dialog = shownDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("アップデートのお願い(検証)", shadow.getTitle().toString());
        assertEquals("検証環境のアップデート案内です。", shadow.getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=jp.co.weltalin.gyao.android.app", store.getDataString());
        // The positive button opens the store listing but leaves the update dialog showing.
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button's dismissal is checked only after idling the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void outOfAreaAnswerShowsTheAreaDialogAfterTheUpdateDialog() throws Exception {
        UpdateInfo info = fetched(setUp(catalogue("127.0.0.1"), "stage"));
        assertEquals(AreaType.GDPR, info.getAreaType());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The area dialog appears only after the update dialog is dismissed with its negative
        // button.
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog areaDialog = shownDialog();
        assertEquals(app.getString(R.string.yrequiredcondition_available_area_dialog_title),
                shadowOf(areaDialog).getTitle().toString());

        areaDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://privacy.example/areacheck/error.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The area dialog's positive button both opens the error page and closes the dialog.
        assertFalse(areaDialog.isShowing());
    }

    @Test
    public void rulesPickTheEntryForTheCurrentPeriodAndOs() throws Exception {
        ForceUpdate forceUpdate = setUp(UpdateListServer.DEFAULT_CATALOGUE, "prod");
        // With Locale.US, "yyyy-MM-dd" parses the same way whatever the device locale; parse turns
        // each date into epoch millis for the injected clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Inside the spring period the period entry matches; the OS-limited entry never does (SDK 35).
        forceUpdate.setClock(() -> parse(format, "2019-04-15"));
        assertEquals("update-2019-spring", forceUpdate.fetchSync(null).id);
        // Outside it nothing matches, and an available area means "no update".
        forceUpdate.setClock(() -> parse(format, "2019-05-01"));
        assertNull(forceUpdate.fetchSync(null));
        // A custom checker can veto the entry.
        forceUpdate.setClock(() -> parse(format, "2019-04-15"));
        assertNull(forceUpdate.fetchSync(update -> false));
    }

    @Test
    public void failuresAreReportedWithTheirCodes() throws Exception {
        // With the "nowhere" environment, the failure carries the NETWORK code.
        assertEquals(ForceUpdateException.Code.NETWORK, failure(setUp(UpdateListServer.DEFAULT_CATALOGUE, "nowhere")).getCode());
        // The first server is stopped here because the next setUp replaces the field, and the
        // @After method stops only the server left in it.
        server.stop();
        // Out of area with nothing to show is not "no update": it is reported with its area type.
        ForceUpdateException outOfArea = failure(setUp(catalogue("127.0.0.1"), "prod"));
        assertEquals(ForceUpdateException.Code.NO_MATCH, outOfArea.getCode());
        assertEquals(AreaType.GDPR, outOfArea.getAreaType());
    }

    private static ForceUpdateException failure(ForceUpdate forceUpdate) {
        try {
            forceUpdate.fetchSync(null);
        } catch (Exception e) {
            // Any exception is cast to ForceUpdateException, so another exception type fails with
            // a ClassCastException; if nothing is thrown, the AssertionError below fails the test.
            return (ForceUpdateException) e;
        }
        throw new AssertionError("no failure");
    }

    private static long parse(SimpleDateFormat format, String date) {
        try {
            return format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            // ParseException is checked, so it is wrapped to fit inside the clock lambdas.
            throw new IllegalStateException(e);
        }
    }
}
