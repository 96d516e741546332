/*
 * Opens TvMainActivity_ under the television qualifier, starts search with onSearchRequested, and
 * submits keywords straight to the TvSearchFragment. It then polls the main looper until the
 * results adapter or the no-data view catches up. The second test takes the activity through
 * pause, stop and resume and checks that the results fragment and its row remain.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.os.Looper;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The TV search key opens the TV search screen; a keyword shows the catalogue's matching videos in
 * its result row, one that finds nothing the no-result text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvSearchTest {

    @Test
    public void searchKeyOpensSearchAndAKeywordShowsTheMatchingVideos() throws Exception {
        ContentServer.start();
        // Granted before setup, so the leanback search screen's voice input asks for no permission
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class).setup().get();

        activity.onSearchRequested();
        // Idling commits the search fragment's transaction so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        TvSearchFragment search = (TvSearchFragment) activity.getFragmentManager().findFragmentByTag("TvSearchFragment_");
        search.onQueryTextSubmit("探偵");
        List<String> titles = new ArrayList<>();
        // Each round rebuilds the titles from the first row's adapter, keeping only Video items,
        // and stops at three titles or after 200 rounds. The assert then checks their order.
        for (int i = 0; i < 200 && titles.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            titles.clear();
            ObjectAdapter rows = search.getResultsAdapter();
            if (rows.size() > 0) {
                ObjectAdapter videos = ((ListRow) rows.get(0)).getAdapter();
                for (int j = 0; j < videos.size(); j++) {
                    if (videos.get(j) instanceof Video) {
                        titles.add(((Video) videos.get(j)).getTitle());
                    }
                }
            }
        }
        assertEquals(Arrays.asList("第1話 消えた看板", "第2話 雨の日の手紙", "第3話 夜の時計台"), titles);

        // a keyword that finds nothing shows the no-result text
        search.onQueryTextSubmit("該当なしの言葉");
        // Polls until the no-data result text is shown or 200 rounds pass.
        for (int i = 0; i < 200 && !search.noDataFragment.getResult().isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(search.noDataFragment.getResult().isShown());
        assertEquals("動画が見つかりません", search.noDataFragment.getResult().getText().toString());
    }

    @Test
    public void leavingAndReturningKeepsTheResults() throws Exception {
        ContentServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<TvMainActivity_> controller = Robolectric.buildActivity(TvMainActivity_.class).setup();
        TvMainActivity_ activity = controller.get();

        activity.onSearchRequested();
        shadowOf(Looper.getMainLooper()).idle();
        TvSearchFragment search = (TvSearchFragment) activity.getFragmentManager().findFragmentByTag("TvSearchFragment_");
        search.onQueryTextSubmit("探偵");
        // Waits until the results adapter holds a row before leaving.
        for (int i = 0; i < 200 && search.getResultsAdapter().size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // left and returned twice: once paused only, once stopped
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The results fragment sits in leanback's lb_results_frame, in the search fragment's child
        // fragment manager.
        Fragment results = search.getChildFragmentManager().findFragmentById(androidx.leanback.R.id.lb_results_frame);
        assertTrue(results.isAdded() && results.getView() != null && results.getView().isShown());
        // There is still exactly one row, so returning neither added nor dropped results.
        assertEquals(1, search.getResultsAdapter().size());
    }
}
