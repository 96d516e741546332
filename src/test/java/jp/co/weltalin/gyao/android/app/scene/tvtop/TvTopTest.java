/*
 * Starts the TV main activity against a local content server and checks what its top fragment
 * shows. It covers the header column and the top rows, the rows swapped in when a header is
 * selected, the licence screen and the player opened by clicking items, and the rows kept after
 * the search orb loses focus. startTop waits until the rows adapter has six rows. names flattens
 * an adapter into header names with item counts, so whole lists can be compared in order. idle
 * alternates running the main looper with short sleeps, so work finishing off the main thread can
 * post its results.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.app.scene.copyrights.CopyrightsFragment_;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginRowFragment;
import jp.co.weltalin.gyao.android.app.value.Info;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;
import jp.co.weltalin.gyao.foundation.value.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The TV launcher activity opens the TV top page: its headers are the side menu's sections and its
 * rows the top page's sections, both as the content server answers them. The notices header shows
 * the notices, whose licence row opens the licences; the history header asks a logged-out user to log in; the arrivals, ranking and
 * genre headers show their lists; a feature item of an episode opens the player on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvTopTest {

    /** Each row's header name, with the number of its items when it has any. */
    private static List<String> names(ObjectAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            ListRow row = (ListRow) adapter.get(i);
            // A row with a null or empty item adapter contributes only its name; any other row
            // gets its item count appended, so a row of seven items gives its name followed by "
            // 7".
            names.add(row.getHeaderItem().getName() + (row.getAdapter() == null || row.getAdapter().size() == 0 ? "" : " " + row.getAdapter().size()));
        }
        return names;
    }

    /**
     * Each round runs the tasks already queued on the main looper, then sleeps 20 ms so other
     * threads can post more.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static TvTopFragment startTop() throws InterruptedException {
        // The server is started before the activity, so the activity's first requests are
        // answered.
        ContentServer.start();
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class).setup().get();
        TvTopFragment top = (TvTopFragment) activity.getFragmentManager().findFragmentById(R.id.content_fragment);
        // Polls for up to 200 rounds. It returns whether or not six rows arrived, so a slow load
        // shows up as a failed assertion rather than a timeout.
        for (int i = 0; i < 200 && top.rowsFragment.getAdapter().size() < 6; i++) {
            idle(1);
        }
        return top;
    }

    @Test
    public void launcherShowsTheMenuHeadersAndTheTopRows() throws Exception {
        TvTopFragment top = startTop();

        // The header names carry no counts, so none of the header column's rows hold items, unlike
        // the top rows checked next.
        assertEquals(Arrays.asList("トップ", "新着", "ランキング", "アニメ", "ドラマ", "映画", "視聴履歴", "お知らせ", "ログイン"),
                names(top.headersFragment.getAdapter()));
        assertEquals(Arrays.asList("注目 4", "新着 7", "TVアニメ 1", "アニメ映画 1", "国内ドラマ 1", "SF 1"), names(top.rowsFragment.getAdapter()));
    }

    @Test
    public void noticesHeaderShowsTheNotices() throws Exception {
        TvTopFragment top = startTop();
        // Position 7 is the eighth header in the launcher order asserted above. Selecting it
        // replaces the rows, which load later, hence the idle.
        top.headersFragment.setSelectedPosition(7);
        idle(20);

        ObjectAdapter rows = top.rowsFragment.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Takes the first item of each row as an Info. The last expected title is null, so
            // that row's Info has no title.
            titles.add(((Info) ((ListRow) rows.get(i)).getAdapter().get(0)).getTitle());
        }
        assertEquals(Arrays.asList("バージョン", "利用規約", "青少年の保護", "お知らせ1", "お知らせ2", "ライセンス", "お問い合わせ", null), titles);

        // the licence row (yjgyao://copyrights) opens the licences, through the TV router's fallback
        ListRow licence = (ListRow) rows.get(5);
        // The view holders are passed as null, so the click is handled from the item and its row
        // alone.
        top.getOnItemViewClickedListener().onItemClicked(null, licence.getAdapter().get(0), null, licence);
        idle(10);
        // The licences replace the top page in the activity's content container, not among the
        // top's child fragments.
        Fragment shown = top.getActivity().getFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(shown instanceof CopyrightsFragment_);
        assertTrue(((TextView) shown.getView().findViewById(R.id.textView)).getText().toString().contains("Apache License"));
    }

    @Test
    public void historyHeaderAsksALoggedOutUserToLogIn() throws Exception {
        TvTopFragment top = startTop();
        // Position 6 is the seventh header. For a logged-out user no rows load, and a login row
        // fragment is docked in their place.
        top.headersFragment.setSelectedPosition(6);
        idle(20);

        assertEquals(0, top.rowsFragment.getAdapter().size());
        assertTrue(top.getChildFragmentManager().findFragmentById(R.id.browse_row_dock) instanceof TvLoginRowFragment);
    }

    @Test
    public void arrivalsRankingAndGenreHeadersShowTheirRows() throws Exception {
        TvTopFragment top = startTop();
        // These are the expected rows for headers 1, 2 and 3 in turn; the genre header yields two
        // rows.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("新着 7"), Arrays.asList("ランキング 4"), Arrays.asList("TVアニメ 1", "アニメ映画 1"));
        List<List<String>> rows = new ArrayList<>();
        // Each header is selected and polled until its rows match or 200 rounds pass. The last
        // names seen are kept, so a mismatch shows what actually loaded.
        for (int header = 1; header <= 3; header++) {
            top.headersFragment.setSelectedPosition(header);
            List<String> names = names(top.rowsFragment.getAdapter());
            for (int i = 0; i < 200 && !names.equals(expected.get(header - 1)); i++) {
                idle(1);
                names = names(top.rowsFragment.getAdapter());
            }
            rows.add(names);
        }
        assertEquals(expected, rows);
    }

    @Test
    public void aFeatureItemOfAnEpisodeOpensThePlayerOnIt() throws Exception {
        TvTopFragment top = startTop();
        // Index 1 is the second top row. Its first item is checked by URL prefix to be an episode.
        ListRow newest = (ListRow) top.rowsFragment.getAdapter().get(1);
        Item item = (Item) newest.getAdapter().get(0);
        // The URL is the assertion message, so a failure prints it.
        assertTrue(item.getUrl(), item.getUrl().startsWith("https://gyao.weltalin.co.jp/episode/"));
        top.getOnItemViewClickedListener().onItemClicked(null, item, null, newest);

        String shown = "";
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            idle(1);
            // The player is looked up by the simple name of its class, used as the fragment tag.
            // Until it appears, shown stays empty and polling continues.
            TvPlayerFragment_ player = (TvPlayerFragment_) top.getActivity().getFragmentManager().findFragmentByTag(TvPlayerFragment_.class.getSimpleName());
            shown = player == null ? "" : ((PlayerViewModel) player.getViewModel()).getVideoId();
        }
        assertEquals(item.getId(), shown);
    }

    @Test
    public void theSearchOrbLosingFocusOnTheTopPageKeepsThePage() throws Exception {
        TvTopFragment top = startTop();
        // The orb is the title view's search affordance. Its focus listener is called directly,
        // first gaining and then losing focus.
        View orb = top.titleView.getSearchAffordanceView();
        orb.getOnFocusChangeListener().onFocusChange(orb, true);
        orb.getOnFocusChangeListener().onFocusChange(orb, false);
        idle(5);

        // The same six rows as at launch show that the focus change did not replace the top page's
        // rows.
        assertEquals(Arrays.asList("注目 4", "新着 7", "TVアニメ 1", "アニメ映画 1", "国内ドラマ 1", "SF 1"), names(top.rowsFragment.getAdapter()));
    }
}
