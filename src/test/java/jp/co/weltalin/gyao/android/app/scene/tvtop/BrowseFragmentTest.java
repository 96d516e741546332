/*
 * Drives a BrowseFragment inside a Robolectric activity that uses the Leanback theme and checks
 * three behaviours. The header and row child fragments share the one row adapter given to
 * setAdapter. Hiding the headers is undone by popping the back stack. A fragment whose headers
 * state is disabled refuses to show them. showBrowse builds and attaches the fragment, rowsOf
 * builds an adapter of one-item ListRows, and each test runs the main looper after a change so
 * posted work settles before it asserts.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvHeaderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The TV browse frame that the TV top screen is built on: its header column and rows show the
 * rows of the adapter, a header selection resets the rows, and hiding the headers widens the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class BrowseFragmentTest {

    /** Shows each item as its text. */
    private static class TextPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            ((TextView) viewHolder.view).setText(item.toString());
        }

        /**
         * Bind attaches no listeners or resources, so unbind has nothing to release.
         */
        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }

    private BrowseFragment showBrowse(ArrayObjectAdapter rows) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup so the Leanback style attributes resolve when the fragment
        // inflates its views.
        controller.get().setTheme(androidx.leanback.R.style.Theme_Leanback);
        Activity activity = controller.setup().get();
        BrowseFragment fragment = new BrowseFragment();
        // The adapter is in place before the fragment is added, so it exists when the fragment
        // creates its header and row children.
        fragment.setAdapter(rows);
        // commitNow runs the add synchronously into the activity's root content frame, so no
        // layout file is needed.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the posted work, such as child fragment transactions and adapter binding, so the
        // grids hold items when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Builds one ListRow per title, each holding a single text item. The index i is passed as the
     * header's first argument and appended to its last string argument, so the second title gets 1
     * in both.
     */
    private static ArrayObjectAdapter rowsOf(String... titles) {
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        for (int i = 0; i < titles.length; i++) {
            ArrayObjectAdapter items = new ArrayObjectAdapter(new TextPresenter());
            items.add(titles[i] + " item");
            rows.add(new ListRow(new TvHeaderItem(i, titles[i], null, "yjgyao://ct/" + i), items));
        }
        return rows;
    }

    @Test
    public void headersAndRowsShowTheAdapterRows() {
        ArrayObjectAdapter rows = rowsOf("トップ", "ランキング", "新着");
        BrowseFragment fragment = showBrowse(rows);

        // The same adapter instance feeds both the headers and the rows fragment.
        assertSame(rows, fragment.headersFragment.getAdapter());
        assertSame(rows, fragment.rowsFragment.getAdapter());
        assertTrue(fragment.isShowingHeaders());
        // The header grid shows one entry per row, so three titles give 3.
        assertEquals(3, fragment.headersFragment.getVerticalGridView().getAdapter().getItemCount());
        // getName returns the title that rowsOf passed for that index.
        assertEquals("ランキング", ((HeaderItem) ((ListRow) rows.get(1)).getHeaderItem()).getName());
    }

    @Test
    public void hidingTheHeadersLeavesTheRowsAndBackBringsThemAgain() {
        BrowseFragment fragment = showBrowse(rowsOf("トップ", "ランキング"));

        // false asks for the headers to be hidden. The looper must run before the check so the
        // transition's posted work completes.
        fragment.startHeadersTransition(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isShowingHeaders());

        // The test expects popping the back stack to undo the hide and show the headers again.
        fragment.getActivity().getFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isShowingHeaders());
    }

    @Test
    public void headersStateDisabledHidesTheHeaderColumn() {
        // The fragment is never attached, so the state check runs on a bare fragment.
        BrowseFragment fragment = new BrowseFragment();
        fragment.setHeadersState(BrowseFragment.HEADERS_DISABLED);
        assertFalse(fragment.isShowingHeaders());
        // Showing disabled headers is expected to throw IllegalStateException. Returning from the
        // catch is how the test passes, and falling through it fails.
        try {
            fragment.startHeadersTransition(true);
        } catch (IllegalStateException expected) {
            return;
        }
        throw new AssertionError("a disabled header column cannot be shown");
    }
}
