package jp.co.weltalin.gyao.android.app.scene.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import jp.co.weltalin.gyao.android.app.DrawerShell;
import jp.co.weltalin.gyao.android.app.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An episode link opens the old phone player in the old drawer shell; it shows the episode, plays
 * it from the media stand-in, lists the related programs with their view counts, and its share
 * button offers the episode's title and link.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    @Test
    public void anEpisodeLinkPlaysTheEpisodeInTheOldPhonePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DrawerShell shell = new DrawerShell(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://gyao.weltalin.co.jp/episode/anime-0001-01")).setClass(app, MainActivity_.class));
        assertTrue(shell.scene() instanceof PhonePlayerFragment);
        DrawerShell.waitFor(() -> shell.texts().contains("第1話 消えた看板"));
        // the episode plays from the media stand-in: its position goes on from 0:00
        DrawerShell.waitFor(() -> shell.texts().stream().anyMatch(text -> text.matches("\\d+:\\d\\d") && !text.equals("0:00")));
        // at the list's end, the related program with its view count of the week
        ((PhonePlayerFragment) shell.scene()).recyclerView.scrollToPosition(((PhonePlayerFragment) shell.scene()).adapter.getItemCount() - 1);
        DrawerShell.waitFor(() -> shell.texts().containsAll(Arrays.asList("星降る港の物語", "1,200回視聴")));

        // what the shell started before (the sign-in promotion) is left aside
        while (shadowOf(shell.get()).getNextStartedActivity() != null) { }
        ((PhonePlayerFragment) shell.scene()).mainPlayerView.secondaryButton.performClick();
        DrawerShell.waitFor(() -> shadowOf(shell.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(shell.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("第1話 消えた看板 GYAO!で視聴中: https://gyao.weltalin.co.jp/episode/anime-0001-01/",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shell.close();
    }

    /**
     * The player left and come back to: its app-indexing client connects again (the stand-in's
     * client stays connecting).
     */
    @Test
    public void thePlayerComeBackToConnectsItsAppIndexingAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DrawerShell shell = new DrawerShell(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://gyao.weltalin.co.jp/episode/anime-0001-01")).setClass(app, MainActivity_.class));
        DrawerShell.waitFor(() -> shell.texts().contains("第1話 消えた看板"));

        shell.controller.pause().stop();
        shell.controller.restart().resume();
        GoogleApiClient appIndexing = GoogleApiClient.getAllClients().stream()
                .filter(client -> client.hasApi(AppIndex.APP_INDEX_API) && client.getContext() == shell.get())
                .findFirst().get();
        assertTrue(appIndexing.isConnecting() || appIndexing.isConnected());
        shell.close();
    }
}
