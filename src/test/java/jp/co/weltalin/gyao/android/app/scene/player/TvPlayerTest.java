package jp.co.weltalin.gyao.android.app.scene.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.network.playback.stub.PlaybackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video chosen in the TV's global search opens the TV player, which shows the video's title,
 * description and its related videos row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvPlayerTest {

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return texts;
    }

    @Test
    public void globalSearchVideoOpensThePlayerWithItsDetails() throws Exception {
        ContentServer.start();
        PlaybackServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMainActivity_.class)
                .putExtra(TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA, "gy:anime-0001:anime-0001-01");
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class, intent).setup().get();
        List<String> texts = texts(activity.getWindow().getDecorView());
        for (int i = 0; i < 200 && !texts.contains("関連動画"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            texts = texts(activity.getWindow().getDecorView());
        }

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_fragment) instanceof TvPlayerFragment);
        assertTrue(texts.toString(), texts.contains("第1話 消えた看板"));
        assertTrue(texts.toString(), texts.contains("商店街の子どもたちが町の小さな謎を解いていく。"));
        assertTrue(texts.toString(), texts.contains("関連動画"));
    }
}
