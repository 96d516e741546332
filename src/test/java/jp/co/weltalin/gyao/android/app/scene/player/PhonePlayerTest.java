package jp.co.weltalin.gyao.android.app.scene.player;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import jp.co.weltalin.gyao.android.app.DrawerShell;
import jp.co.weltalin.gyao.android.app.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A player link opens the old phone player in the old drawer shell; it shows the episode and
 * plays it from the media stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    @Test
    public void aPlayerLinkPlaysTheEpisodeInTheOldPhonePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DrawerShell shell = new DrawerShell(new Intent(Intent.ACTION_VIEW,
                Uri.parse("yjgyao://player/video/gy:anime-0001:anime-0001-01")).setClass(app, MainActivity_.class));
        assertTrue(shell.scene() instanceof PhonePlayerFragment);
        DrawerShell.waitFor(() -> shell.texts().contains("第1話 消えた看板"));
        // the episode plays from the media stand-in: its position goes on from 0:00
        DrawerShell.waitFor(() -> shell.texts().stream().anyMatch(text -> text.matches("\\d+:\\d\\d") && !text.equals("0:00")));
        shell.close();
    }
}
