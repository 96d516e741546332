package jp.co.weltalin.gyao.android.app.scene.tvtop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The TV launcher activity opens the TV top page: its headers are the side menu's sections and its
 * rows the top page's sections, both as the content server answers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvTopTest {

    private static List<String> names(ObjectAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            ListRow row = (ListRow) adapter.get(i);
            names.add(row.getHeaderItem().getName() + (row.getAdapter() == null ? "" : " " + row.getAdapter().size()));
        }
        return names;
    }

    @Test
    public void launcherShowsTheMenuHeadersAndTheTopRows() throws Exception {
        ContentServer.start();
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class).setup().get();
        TvTopFragment top = (TvTopFragment) activity.getFragmentManager().findFragmentById(R.id.content_fragment);
        for (int i = 0; i < 200 && top.rowsFragment.getAdapter().size() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("トップ", "新着", "ランキング", "アニメ", "ドラマ", "映画", "視聴履歴", "お知らせ", "ログイン"),
                names(top.headersFragment.getAdapter()).stream().map(n -> n.split(" ")[0]).collect(java.util.stream.Collectors.toList()));
        assertEquals(Arrays.asList("注目 4", "新着 7", "TVアニメ 1", "アニメ映画 1", "国内ドラマ 1", "SF 1"), names(top.rowsFragment.getAdapter()));
    }
}
