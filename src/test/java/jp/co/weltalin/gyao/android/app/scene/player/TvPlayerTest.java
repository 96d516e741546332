/*
 * Opens TvMainActivity_ under the television qualifier with extras that pick a video. The tests
 * wait by running the main looper in short rounds with sleeps between them, so work on other
 * threads can post back. Text checks walk the decor view's tree. The playback test watches the
 * fragment's ad-insertion controller, recording ad statuses with a TestObserver and reading
 * positions from getInfo(), and sends media keys through the activity.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.observers.TestObserver;
import jp.co.weltalin.android.ads.standin.AdGatewayStandIn;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.network.playback.stub.PlaybackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video chosen in the TV's global search opens the TV player, which shows the video's title,
 * description and its related videos row; it plays the episode after its preroll, the remote's
 * keys seek it, and an unknown video shows the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvPlayerTest {

    /**
     * Walks the tree breadth-first from root and collects the text of every TextView, subclasses
     * included, whatever its visibility.
     */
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
        // Runs at most 200 rounds of idle plus a 20 ms sleep and ends early once the related row's
        // heading appears. The asserts then print the texts seen.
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

    /**
     * Waits up to 15 seconds of wall time, and each round advances the main looper's clock by 100
     * ms so delayed tasks and playback timers move on. It returns silently on timeout, which is
     * why each wait is followed by its own assert.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void theEpisodePlaysAfterItsPrerollAndTheRemoteSeeksIt() throws Exception {
        AdGatewayStandIn ads = AdGatewayStandIn.start();
        // Android grants the manifest's INTERNET permission at install; Robolectric leaves that to the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMainActivity_.class)
                .putExtra(TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA, "gy:anime-0001:anime-0001-01");
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class, intent).setup().get();
        TvPlayerFragment fragment = (TvPlayerFragment) activity.getFragmentManager().findFragmentById(R.id.content_fragment);
        // The controller is set some time after setup(), so the field is polled before it is read.
        waitUntil(() -> fragment.insertionController != null);
        CastableAdInsertionPlayerController controller = fragment.insertionController;
        // Records ad statuses from this subscription on.
        TestObserver<Player.Status> adStatus = controller.getAdStatus().test();

        // the preroll, a VAST ad of the ad stand-in, plays first, then the episode from its position
        waitUntil(() -> adStatus.values().contains(Player.Status.PLAYING));
        assertTrue(adStatus.values().toString(), adStatus.values().contains(Player.Status.PLAYING));
        waitUntil(() -> controller.getInfo() != null && controller.getInfo().getStatus() == Player.Status.PLAYING && controller.getInfo().getCurrentTimeMillis() > 0);
        // The last ad status is COMPLETED, so the preroll ended before the episode played.
        assertEquals(Player.Status.COMPLETED, adStatus.values().get(adStatus.values().size() - 1));
        assertEquals(Player.Status.PLAYING, controller.getInfo().getStatus());
        // The position is captured so the next wait proves the episode keeps advancing rather than
        // having only started.
        int playing = controller.getInfo().getCurrentTimeMillis();
        waitUntil(() -> controller.getInfo().getCurrentTimeMillis() > playing);
        assertTrue(controller.getInfo().getCurrentTimeMillis() > playing);

        // fast-forward and rewind move it by 30 seconds
        int before = controller.getInfo().getCurrentTimeMillis();
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        waitUntil(() -> controller.getInfo().getCurrentTimeMillis() >= before + 30000);
        int forward = controller.getInfo().getCurrentTimeMillis();
        assertTrue(before + " -> " + forward, forward >= before + 30000);
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_REWIND, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND));
        // Rewind takes 30 s off forward, and the bound of forward - 20000 leaves 10 s for play in
        // the meantime. For example, from 45000 the position must fall below 25000.
        waitUntil(() -> controller.getInfo().getCurrentTimeMillis() < forward - 20000);
        assertTrue(forward + " -> " + controller.getInfo().getCurrentTimeMillis(), controller.getInfo().getCurrentTimeMillis() < forward - 20000);
        ads.stop();
    }

    @Test
    public void anUnknownVideoShowsTheError() throws Exception {
        // The recommendation URL names an episode id the content host does not know, so loading
        // fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvMainActivity_.class)
                .putExtra(TvMainActivity_.RECOMMENDATION_URL_KEY_EXTRA, "yjgyao://play?video_id=gy:anime-0001:anime-0001-99");
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class, intent).setup().get();
        View loading = activity.findViewById(R.id.loading_view);
        // The wait ends on the loading view, and the view model's throwable is checked after it.
        waitUntil(() -> loading.getVisibility() == View.VISIBLE);

        TvPlayerFragment fragment = (TvPlayerFragment) activity.getFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(fragment.viewModel.hasThrowable());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
