package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import jp.co.weltalin.gyao.foundation.value.Video;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old player's share: a text chooser with the video's title and the link of its episode page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExecutorTest {

    @Test
    public void shareOffersTheTitleAndTheEpisodeLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Video video = Video.from(new JSONObject("{\"title\":\"第1話 消えた看板\",\"id\":\"gy:anime-0001:anime-0001-01\",\"images\":[]}"));

        ShareExecutor_.getInstance_(activity).share(video, activity);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("第1話 消えた看板 GYAO!で視聴中: https://gyao.weltalin.co.jp/episode/anime-0001-01/",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
